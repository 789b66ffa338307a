/*
 * Runs media3's DownloadService over the injected DownloadManager. onCreate creates the
 * notification channel and registers the service as a listener, and onDestroy unregisters it.
 * While downloads run, media3 asks getForegroundNotification for the foreground notification,
 * which shows the first active download and feeds it to the progress tracker. onDownloadChanged
 * turns completed and failed downloads into their own notifications.
 */
package de.dradefen.dalletec.downloads

import android.app.Notification
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import app.downloads.DownloadNotifier
import app.downloads.DownloadStateManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Media3's download service for the app's DownloadManager: keeps the progress notification in the
 * foreground and reports finished and failed downloads through [DownloadNotifier].
 */
@AndroidEntryPoint(DownloadService::class)
class DownloadVideoService : Hilt_DownloadVideoService(5003, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL), DownloadManager.Listener {

    /** A field without getter: the service's own getDownloadManager() hands it to media3. */
    @Inject
    @JvmField
    var downloadManager: DownloadManager? = null

    @Inject
    lateinit var downloadStateManager: DownloadStateManager

    @Inject
    lateinit var downloadNotifier: DownloadNotifier

    @Inject
    lateinit var progressTracker: DownloadProgressTracker

    override fun onCreate() {
        super.onCreate()
        downloadNotifier.createChannel()
        // super.onCreate runs first, and the channel is created before the listener is added, so
        // the first completion or failure notification already has a channel.
        getDownloadManager().addListener(this)
    }

    override fun onDestroy() {
        getDownloadManager().removeListener(this)
        super.onDestroy()
    }

    /**
     * The !! throws if the injected field is still null, so nothing may ask for the manager before
     * injection has run.
     */
    override fun getDownloadManager(): DownloadManager = downloadManager!!

    override fun getScheduler(): Scheduler? = null

    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
        // Only a download in STATE_DOWNLOADING counts. When every download is queued, stopped or
        // otherwise idle, the base notification is shown instead.
        val download = downloads.firstOrNull { it.state == Download.STATE_DOWNLOADING }
            ?: return downloadNotifier.createBaseNotification()
        progressTracker.notifyProgress(download)
        // Sizes go in as whole megabytes by integer division: 5,767,168 bytes of 20,971,520 give 5
        // of 20. A negative, unknown length is clamped to 0 before dividing.
        return downloadNotifier.buildProgressNotification(
            null, download, download.bytesDownloaded / MEGABYTE, download.contentLength.coerceAtLeast(0) / MEGABYTE, false
        )
    }

    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        // Any other state posts nothing from here.
        when (download.state) {
            Download.STATE_COMPLETED -> downloadNotifier.showCompleted(null, download)
            Download.STATE_FAILED -> downloadNotifier.showFailed(null, download)
        }
    }

    private companion object {
        const val MEGABYTE = 1024L * 1024L
    }
}
