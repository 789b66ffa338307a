/*
 * Factory that the ClientTelemetry API uses to create its TelemetryClient, passing the context,
 * looper, settings and callbacks straight through.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.f_2;
import com.google.android.gms.common.api.internal.n_2;
import com.google.android.gms.common.internal.x_2;

final class TelemetryClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 buildClient(Context context, Looper looper, com.google.android.gms.common.internal.d_2 settings, Object obj, f_2 callbacks, n_2 listener) {
        // The options object is cast to x_2, so an options object of any other type throws
        // ClassCastException.
        return new TelemetryClient(context, looper, settings, (x_2) obj, callbacks, listener);
    }
}
