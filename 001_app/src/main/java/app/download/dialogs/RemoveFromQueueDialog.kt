/*
 * Shows a dialog with accept and cancel buttons about removing an item from the queue, and runs
 * the callback only on accept.
 */
package app.download.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.res.StringLabels
import res.StringResources
import res.StyleRes

class RemoveFromQueueDialog {
    private var dialog: AlertDialog? = null

    fun show(context: Context, onRemoveDialogFromQueue: () -> Unit) {
        // A new dialog replaces the stored reference on every call, and the earlier dialog is not
        // closed, so dismiss acts only on the newest one.
        dialog = AlertDialog.Builder(context, StyleRes.dialogTheme)
            .setMessage(StringLabels.removeFromQueueMessage)
            .setPositiveButton(StringResources.accept) { dialog, which ->
                onRemoveDialogFromQueue()
            }
            .setNegativeButton(StringResources.cancel, null)
            .create()
            .apply {
                show()
            }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
