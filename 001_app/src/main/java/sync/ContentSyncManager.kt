package sync

import app.scheduling.DataCleanupScheduler
import javax.inject.Inject

/** Schedules the app's background work when the main screen starts. */
class ContentSyncManager @Inject constructor(private val dataCleanupScheduler: DataCleanupScheduler) {
    /** First start: drops any work left from an earlier install, then schedules it anew. */
    fun syncAll() {
        dataCleanupScheduler.cancelAll()
        dataCleanupScheduler.schedulePeriodicCleanup()
    }

    /** Later starts keep the scheduled work; enqueueing again keeps its period. */
    fun syncIncremental() {
        dataCleanupScheduler.schedulePeriodicCleanup()
    }
}
