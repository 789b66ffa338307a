package de.dradefen.dalletec.downloads

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.download.FileFetcher
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import download2.DownloadDirectory
import java.io.File
import javax.inject.Inject

/**
 * Fetches the subtitles of one download (input "contentId", "subtitlesUrl") into the subtitles
 * directory, as the file named by the content id; offline playback serves it from there.
 * HiltWorkerFactory creates it and sets its fields (as SubtitlesDownloadWorkerInjector does).
 */
@HiltWorker
class SubtitlesDownloadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
) : Worker(context, parameters) {

    @Inject
    lateinit var fileFetcher: FileFetcher

    @Inject
    lateinit var downloadDirectory: DownloadDirectory

    override fun doWork(): Result {
        val contentId = inputData.getString("contentId") ?: return Result.failure()
        val subtitlesUrl = inputData.getString("subtitlesUrl") ?: return Result.failure()
        return try {
            // read while the body is handed on: taking the first item disposes the call, which closes a streamed body
            fileFetcher.fetchFile(FileFetcher.Params(subtitlesUrl)).map { body ->
                downloadDirectory.mkdirs()
                body.byteStream().use { input -> File(downloadDirectory, contentId).outputStream().use { input.copyTo(it) } }
            }.blockingFirst()
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
