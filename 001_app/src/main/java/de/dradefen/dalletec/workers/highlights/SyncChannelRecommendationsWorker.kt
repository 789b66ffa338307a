/*
 * Background WorkManager job that forces a refresh of channel recommendations: doWork first pulls
 * its use case from the application's component, then blocks the worker thread until the refresh
 * yields its result.
 */
package de.dradefen.dalletec.workers.highlights

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.domain.usecase.channel.GetChannelRecommendationsUseCase
import javax.inject.Inject

class SyncChannelRecommendationsWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    @Inject
    lateinit var getChannelRecommendations: GetChannelRecommendationsUseCase


    @SuppressLint("CheckResult")
    override fun doWork(): Result {
        (applicationContext as DalleTecApp).appComponent.inject(
            this
        )

        // Only errors from the use-case call are caught, and each one becomes Result.retry so
        // WorkManager reschedules the job. The emitted value itself is discarded, since only
        // completion matters.
        return try {
            getChannelRecommendations.invoke(GetChannelRecommendationsUseCase.Params(forceUpdate = true)).blockingSingle()
            Log.d("SyncChannels", "Success")
            Result.success()
        } catch (e: Throwable) {
            Log.d("SyncChannels", "Error")
            Result.retry()
        }
    }
}
