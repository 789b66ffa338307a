/*
 * Background WorkManager job that forces a refresh of the highlights for the channel key
 * "daserste". It injects its use case from the application's component, then waits synchronously
 * for one emission.
 */
package de.dradefen.dalletec.workers.highlights

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.domain.usecase.channel.GetChannelHighlightsUseCase
import javax.inject.Inject

class SyncDasersteHighlightsWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    @Inject
    lateinit var getChannelHighlights: GetChannelHighlightsUseCase


    @SuppressLint("CheckResult")
    override fun doWork(): Result {
        (applicationContext as DalleTecApp).appComponent.inject(
            this
        )

        // blockingSingle throws when the stream errors, is empty or emits more than once, and
        // every such case maps to Result.retry. Injection on the line above sits outside the try,
        // so its failures are not caught here.
        return try {
            getChannelHighlights.invoke(GetChannelHighlightsUseCase.Params("daserste", forceUpdate = true)).blockingSingle()
            Log.d("SyncDasersteHighlights", "Success")
            Result.success()
        } catch (e: Throwable) {
            Log.d("SyncDasersteHighlights", "Error")
            Result.retry()
        }
    }
}
