/*
 * Schedules a one-time SubtitlesDownloadWorker run through WorkManager, passing contentId and
 * subtitlesUrl as input data; the run waits for an unmetered network. Each call enqueues a
 * separate request, so repeated calls for the same content are not merged.
 */
package app.downloads

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import de.dradefen.dalletec.downloads.SubtitlesDownloadWorker

class SubtitlesScheduler(private val workManager: WorkManager) {

    fun enqueueSubtitles(contentId: String, subtitlesUrl: String) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.UNMETERED)
            .build()

        val work = OneTimeWorkRequestBuilder<SubtitlesDownloadWorker>()
            .setConstraints(constraints)
            .setInputData(
                Data.Builder()
                    .putString("contentId", contentId)
                    .putString("subtitlesUrl", subtitlesUrl)
                    .build()
            )
            .build()

        workManager.enqueue(work)
    }
}
