/*
 * Sets the two dependencies of the data cleanup worker by assigning its fields directly.
 */
package app.scheduling;

import app.data.DataCleaner;
import app.download.ExpiredDownloadsDeleter;

import de.dradefen.dalletec.workers.DeleteInvalidDataWorker;

public abstract class WorkerInjector {
    public static void injectRepository(DeleteInvalidDataWorker worker, DataCleaner repository) {
        // Plain field assignment, with no null check and no copy.
        worker.repository = repository;
    }

    public static void injectClock(DeleteInvalidDataWorker worker, ExpiredDownloadsDeleter clock) {
        // The parameter named clock is stored in the deleter field.
        worker.deleter = clock;
    }
}
