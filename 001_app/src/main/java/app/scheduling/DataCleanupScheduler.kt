/*
 * Schedules and cancels the WorkManager job that deletes invalid data.
 */
package app.scheduling

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.cleanup.CleanupState
import de.dradefen.dalletec.workers.DeleteInvalidDataWorker
import java.util.concurrent.TimeUnit

class DataCleanupScheduler(private val workManager: WorkManager) {
    fun cancelAll() {
        // Cleanup state is reset first. cancelAllWork then stops every job in this WorkManager,
        // not only the cleanup one.
        CleanupState.reset()

        workManager.cancelAllWork()
    }

    fun schedulePeriodicCleanup() {
        val dataCleanupWorkRequest =
            PeriodicWorkRequestBuilder<DeleteInvalidDataWorker>(
                repeatInterval = 1,
                repeatIntervalTimeUnit = TimeUnit.DAYS
            )
                .setInitialDelay(3, TimeUnit.SECONDS)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiresBatteryNotLow(true)
                        .build()
                )
                .build()

        // The unique name with UPDATE makes repeated calls update the existing daily job instead
        // of adding another. The 3 second initial delay applies to the first run, and the
        // battery-not-low constraint applies to every run.
        workManager.enqueueUniquePeriodicWork(
            "delete_data",
            ExistingPeriodicWorkPolicy.UPDATE,
            dataCleanupWorkRequest
        )
    }

    companion object
}
