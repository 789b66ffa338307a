/*
 * Constructs the data cleanup worker by passing the context and worker parameters through
 * unchanged.
 */
package app.scheduling;

import android.content.Context;

import androidx.work.WorkerParameters;

import de.dradefen.dalletec.workers.DeleteInvalidDataWorker;

public abstract class WorkerFactory {
    public static DeleteInvalidDataWorker create(Context context, WorkerParameters workerParams) {
        // Each call returns a new worker instance; nothing is cached.
        return new DeleteInvalidDataWorker(context, workerParams);
    }
}
