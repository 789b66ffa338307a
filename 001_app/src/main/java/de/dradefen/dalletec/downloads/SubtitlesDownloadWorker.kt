package de.dradefen.dalletec.downloads

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.download.FileFetcher
import download2.DownloadDirectory
import java.io.File

/**
 * Fetches the subtitles of one download (input "contentId", "subtitlesUrl") into the subtitles
 * directory, as the file named by the content id; offline playback serves it from there.
 * Its fields are set by SubtitlesDownloadWorkerInjector.
 */
class SubtitlesDownloadWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    lateinit var fileFetcher: FileFetcher

    lateinit var downloadDirectory: DownloadDirectory

    override fun doWork(): Result {
        val contentId = inputData.getString("contentId") ?: return Result.failure()
        val subtitlesUrl = inputData.getString("subtitlesUrl") ?: return Result.failure()
        return try {
            val body = fileFetcher.fetchFile(FileFetcher.Params(subtitlesUrl)).blockingFirst()
            downloadDirectory.mkdirs()
            body.byteStream().use { input -> File(downloadDirectory, contentId).outputStream().use { input.copyTo(it) } }
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
