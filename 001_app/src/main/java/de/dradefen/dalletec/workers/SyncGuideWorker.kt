/*
 * Runs the guide sync as a WorkManager job: it injects its use case from the application's
 * component, then fetches the guide for the current guide day and blocks until the stream
 * finishes.
 */
package de.dradefen.dalletec.workers

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.domain.rules.DateRules
import de.dradefen.dalletec.domain.usecase.guide.GetGuideUseCase

import javax.inject.Inject

class SyncGuideWorker(
  context: Context,
  params: WorkerParameters
) : Worker(context, params) {

  @Inject
  lateinit var getGuide: GetGuideUseCase

  @SuppressLint("CheckResult")
  override fun doWork(): Result {
    (applicationContext as DalleTecApp).appComponent.inject(this)

    try {
      val start = DateRules.getGuideStartOfDay(System.currentTimeMillis())
      // blockingSingle throws on an empty or multi-item stream just as on an error; any throwable
      // is logged with its stack trace and becomes a retry.
      getGuide.invoke(
        GetGuideUseCase.Params("ard", start, true)
      ).blockingSingle()

      Log.d("SyncGuides", "Success")
      return Result.success()
    } catch (e: Throwable) {
      Log.d("SyncGuides", Log.getStackTraceString(e))
    }
    return Result.retry()
  }
}
