/*
 * Runs synchronously on WorkManager's background thread. It first clears invalid data, then blocks
 * until the downloads that have expired by the current time are deleted. Only after both steps
 * succeed does it record that time as the last cleanup.
 */
package de.dradefen.dalletec.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.cleanup.CleanupState
import app.data.DataCleaner
import app.download.ExpiredDownloadsDeleter
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Inject

/**
 * The daily "delete_data" work: clears the cached pages and deletes the downloads that have
 * expired. A failure is retried.
 */
@HiltWorker
class DeleteInvalidDataWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters
) : Worker(context, params) {

    @Inject
    lateinit var repository: DataCleaner

    @Inject
    lateinit var deleter: ExpiredDownloadsDeleter

    override fun doWork(): Result {
        return try {
            repository.clean(DataCleaner.Params(DataCleaner.CleanType.INVALID))
            val now = System.currentTimeMillis()
            deleter(ExpiredDownloadsDeleter.Params(now)).blockingGet()
            CleanupState.lastCleanupTime = now
            Result.success()
        } catch (e: Throwable) {
            Result.retry()
        }
    }
}
