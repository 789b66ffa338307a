/*
 * Routes the notification's action intents to DownloadStateManager. Cancel removes only the
 * download named by the "download_id" extra, while pause and resume act on all downloads at once.
 */
package de.dradefen.dalletec.downloads

import android.content.Context
import android.content.Intent
import app.downloads.DownloadNotifier
import app.downloads.DownloadStateManager
import app.downloads.InjectingBroadcastReceiver
import javax.inject.Inject

/** The download notification's buttons: cancel one download, pause or resume all. */
class DownloadBroadcastReceiver : InjectingBroadcastReceiver() {

    @Inject
    lateinit var downloadStateManager: DownloadStateManager

    @Inject
    lateinit var downloadNotifier: DownloadNotifier

    override fun onReceive(context: Context, intent: Intent) {
        // Runs before the when block, which reads the lateinit injected fields.
        super.onReceive(context, intent)
        // A cancel intent without the extra does nothing, and any other action matches no branch
        // and is ignored.
        when (intent.action) {
            "de.dradefen.dalletec.offline.download.CANCEL" ->
                intent.getStringExtra("download_id")?.let { downloadStateManager.removeDownload(it) }
            "de.dradefen.dalletec.offline.download.PAUSE" -> downloadStateManager.pauseDownloads(false)
            "de.dradefen.dalletec.offline.download.RESUME" -> downloadStateManager.resumeDownloads()
        }
    }
}
