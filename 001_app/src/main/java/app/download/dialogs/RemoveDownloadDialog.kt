/*
 * Shows a dialog with confirm and decline buttons about removing a download, and runs the callback
 * only on confirm.
 */
package app.download.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.res.StringLabels
import res.StringResources
import res.StyleRes

class RemoveDownloadDialog {
    private var dialog: AlertDialog? = null

    fun show(context: Context, onRemoveDownload: () -> Unit) {
        // Each call builds a new dialog and replaces the stored reference without dismissing the
        // old one, so dismiss reaches only the latest dialog.
        dialog = AlertDialog.Builder(context, StyleRes.dialogTheme)
            .setMessage(StringLabels.removeDownloadMessage)
            .setPositiveButton(StringResources.confirm) { dialog, which ->
                onRemoveDownload()
            }
            .setNegativeButton(StringResources.decline, null)
            .create()
            .apply {
                show()
            }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
