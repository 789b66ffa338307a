/*
 * Holds one instance of each download dialog and links each dialog's confirm action to a call on
 * the DownloadController, with every dialog shown over the same activity. Callers choose which
 * dialog to open, and dismissAll closes whichever of them are open.
 */
package app.download.dialogs

import android.app.Activity
import androidx.media3.common.Format
import app.model.playlist.StreamVariant
import app.permission.NotificationPermission
import de.dradefen.dalletec.downloads.DownloadController

class DownloadDialogs(
    private val activity: Activity,
    private val downloadHandler: DownloadController,
) {
    /**
     * Each dialog object is created once and reused, so its dismiss reaches the last dialog that
     * object showed.
     */
    private val removeFromQueueDialog = RemoveFromQueueDialog()
    private val ageVerificationDialog = AgeVerificationDialog()
    private val formatDialog = FormatSelectionDialog()
    private val meteredConnectionDialog = MeteredConnectionDialog()
    private val removeDownloadDialog = RemoveDownloadDialog()

    fun dismissAll() {
        meteredConnectionDialog.dismiss()
        removeFromQueueDialog.dismiss()
        ageVerificationDialog.dismiss()
        formatDialog.dismiss()
        removeDownloadDialog.dismiss()
    }

    fun showAgeVerification() {
        ageVerificationDialog.show(activity) {
            downloadHandler.invokeAgeVerification()
        }
    }

    fun showMeteredConnection() {
        meteredConnectionDialog.show(activity) {
            downloadHandler.requireAnyNetwork()
        }
    }

    fun showFormatSelection(formats: Map<StreamVariant, List<Format>>) {
        formatDialog.show(
            activity,
            formats,
        ) { format, index ->
            if (format == null || index == null) return@show
            // The notification permission is requested, when needed, before the download is
            // started.
            NotificationPermission.requestIfNeeded(activity)
            downloadHandler.startDownload(format, index)
        }
    }

    fun showRemoveDownload() {
        removeDownloadDialog.show(activity) {
            downloadHandler.trackCurrentContent()
        }
    }

    fun showRemoveFromQueue() {
        removeFromQueueDialog.show(activity) {
            downloadHandler.refreshSubtitles()
        }
    }
}
