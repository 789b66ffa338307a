/*
 * Schedules the app's recurring background syncs and cleanup with WorkManager, each under its own
 * unique work name from the companion object, so repeated calls don't pile up duplicates.
 * Highlights use three workers on a two-hour period, shows and data removal run daily, and the
 * guide runs every thirty minutes. All but data removal wait for an unmetered network and a
 * battery that is not low; cancelAll stops all of the app's unfinished work.
 */
package de.dradefen.dalletec.workers

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import de.dradefen.dalletec.workers.highlights.SyncChannelRecommendationsWorker
import de.dradefen.dalletec.workers.highlights.SyncDasersteHighlightsWorker
import de.dradefen.dalletec.workers.highlights.SyncHighlightsWorker

import java.util.concurrent.TimeUnit

class ContentSyncManager {

  companion object {
    const val SYNC_HIGHLIGHTS = "sync_highlights"
    const val SYNC_SHOWS = "sync_shows"
    const val DELETE_DATA = "delete_data"
    const val SYNC_GUIDE = "sync_guide"

    const val SYNC_DASERSTE_HIGHLIGHTS = "sync_daserste_highlights"
    const val SYNC_CHANNEL_HIGHLIGHTS = "sync_channel_highlights"
  }

  /**
   * A getter, so each access builds a fresh Constraints object.
   */
  private val defaultConstraints
    get() = Constraints.Builder()
      .setRequiredNetworkType(NetworkType.UNMETERED)
      .setRequiresBatteryNotLow(true)
      .build()

  fun cancelAll() {
    WorkManager.getInstance().cancelAllWork()
  }

  fun scheduleHighlightsSync() {
    val request = PeriodicWorkRequest.Builder(
      SyncHighlightsWorker::class.java, 2, TimeUnit.HOURS
    ).setConstraints(defaultConstraints).build()

    val request2 = PeriodicWorkRequest.Builder(
      SyncDasersteHighlightsWorker::class.java, 2, TimeUnit.HOURS
    ).setConstraints(defaultConstraints).build()

    val request3 = PeriodicWorkRequest.Builder(
      SyncChannelRecommendationsWorker::class.java, 2, TimeUnit.HOURS
    ).setConstraints(defaultConstraints).build()

    // KEEP leaves an already enqueued job with the same name untouched, so calling this again does
    // not restart its two-hour period.
    WorkManager.getInstance().enqueueUniquePeriodicWork(
      SYNC_HIGHLIGHTS,
      ExistingPeriodicWorkPolicy.KEEP,
      request
    )

    WorkManager.getInstance().enqueueUniquePeriodicWork(
      SYNC_DASERSTE_HIGHLIGHTS,
      ExistingPeriodicWorkPolicy.KEEP,
      request2
    )

    WorkManager.getInstance().enqueueUniquePeriodicWork(
      SYNC_CHANNEL_HIGHLIGHTS,
      ExistingPeriodicWorkPolicy.KEEP,
      request3
    )
  }

  fun scheduleShowsSync() {
    val request = PeriodicWorkRequest.Builder(SyncShowsWorker::class.java, 1, TimeUnit.DAYS)
      .setConstraints(defaultConstraints).build()

    WorkManager.getInstance().enqueueUniquePeriodicWork(
      SYNC_SHOWS,
      ExistingPeriodicWorkPolicy.KEEP,
      request
    )
  }

  fun scheduleDataRemoval() {
    // Only the battery is constrained here, so the work may run on any network or none.
    val request = PeriodicWorkRequest.Builder(
      DeleteInvalidDataWorker::class.java, 1, TimeUnit.DAYS
    ).setConstraints(
      Constraints.Builder()
        .setRequiresBatteryNotLow(true)
        .build()
    ).build()

    WorkManager.getInstance().enqueueUniquePeriodicWork(
      DELETE_DATA,
      ExistingPeriodicWorkPolicy.KEEP,
      request
    )
  }

  fun scheduleGuideSync() {
    val request = PeriodicWorkRequest.Builder(
      SyncGuideWorker::class.java, 30, TimeUnit.MINUTES
    ).setConstraints(defaultConstraints).build()

    // REPLACE cancels any existing guide job and enqueues this one, so each call restarts the
    // thirty-minute period.
    WorkManager.getInstance().enqueueUniquePeriodicWork(
      SYNC_GUIDE,
      ExistingPeriodicWorkPolicy.REPLACE,
      request
    )
  }
}
