/*
 * Runs the shows sync as a WorkManager job, injecting its use case from the application's
 * component and blocking on the series-alphabet fetch; success ends the job, and any throwable
 * asks WorkManager to retry it.
 */
package de.dradefen.dalletec.workers

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.domain.usecase.series.GetSeriesAlphabetUseCase

import javax.inject.Inject

class SyncShowsWorker(
  context: Context,
  params: WorkerParameters
) : Worker(context, params) {

  @Inject
  lateinit var getSeries: GetSeriesAlphabetUseCase

  @SuppressLint("CheckResult")
  override fun doWork(): Result {
    (applicationContext as DalleTecApp).appComponent.inject(this)

    try {
      getSeries.invoke(
        GetSeriesAlphabetUseCase.Params("ard", true)
      ).blockingSingle()

      Log.d("SyncShows", "Success")
      return Result.success()
    } catch (e: Throwable) {
      // Only the word Error is logged; the exception itself is dropped.
      Log.d("SyncShows", "Error")
    }
    return Result.retry()
  }
}
