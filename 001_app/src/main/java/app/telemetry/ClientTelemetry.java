/*
 * Defines a Google Play services API client for writing telemetry. The static block creates a
 * client key and a TelemetryClientBuilder and binds both into one API named "ClientTelemetry.API".
 * The constructor registers against that API, and a(...) wraps the data in a
 * TelemetryRequestCallback and submits it as a best-effort write.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.internal.t_2;
import com.google.android.gms.common.internal.u_2;
import com.google.android.gms.common.internal.w_2;
import com.google.android.gms.common.internal.x_2;
import com.google.android.gms.internal.base.zaf;
import com.google.android.gms.tasks.Task;

public final class ClientTelemetry extends com.google.android.gms.common.api.d_2 implements w_2 {
    public static final int apiVersion = 0;
    private static final com.google.android.gms.common.api.a_2 api;
    private static final com.google.android.gms.common.api.a_2.g clientKey;
    private static final com.google.android.gms.common.api.a_2.a_3 clientBuilder;

    static {
        // The key and the builder are kept in static fields next to the API that is built from
        // them.
        com.google.android.gms.common.api.a_2.g key = new com.google.android.gms.common.api.a_2.g();
        clientKey = key;
        TelemetryClientBuilder telemetryClientBuilder = new TelemetryClientBuilder();
        clientBuilder = telemetryClientBuilder;
        api = new com.google.android.gms.common.api.a_2("ClientTelemetry.API", telemetryClientBuilder, key);
    }

    public ClientTelemetry(Context context, x_2 options) {
        super(context, api, options, com.google.android.gms.common.api.d_2.a_2.c);
    }

    @Override
    public final Task a(u_2 data) {
        t_2.a_2 builder = t_2.a();
        builder.d(zaf.zaa);
        builder.c(false);
        builder.b(new TelemetryRequestCallback(data));
        // The returned Task completes once TelemetryRequestCallback sets its result after the
        // write.
        return doBestEffortWrite(builder.a());
    }
}
