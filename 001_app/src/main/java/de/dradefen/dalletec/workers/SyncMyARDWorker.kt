/*
 * Runs MyARDSynchronizer with the app's WorkManager as a background job and always reports
 * success. The value synchronize returns is not used, which is why the CheckResult lint warning is
 * suppressed.
 */
package de.dradefen.dalletec.workers

import android.annotation.SuppressLint
import android.content.Context

import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

class SyncMyARDWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    @SuppressLint("CheckResult")
    override fun doWork(): Result {
        MyARDSynchronizer(WorkManager.getInstance(applicationContext)).synchronize()
        return Result.success()
    }
}
