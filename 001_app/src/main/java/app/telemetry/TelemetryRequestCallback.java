/*
 * Carries one telemetry payload to the client's service: accept receives the connected
 * TelemetryClient and the task's completion source, writes the payload, then completes the task
 * with a null result.
 */
package app.telemetry;

import com.google.android.gms.common.api.internal.q_2;
import com.google.android.gms.common.internal.u_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TelemetryRequestCallback implements q_2 {

    public final u_2 data;

    public TelemetryRequestCallback(u_2 data) {
        this.data = data;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        com.google.android.gms.common.internal.c_2 client = (TelemetryClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        int version = ClientTelemetry.apiVersion;
        ((TelemetryService) client.getService()).writeTelemetry(this.data);
        // Reached only if writeTelemetry returns without throwing.
        taskCompletionSource.setResult(null);
    }
}
