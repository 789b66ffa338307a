/*
 * Asks whether downloads may use a metered connection and runs the callback on confirm; while the
 * dialog is open, further show calls do nothing.
 */
package app.download.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.res.StringLabels
import res.StringResources
import res.StyleRes

class MeteredConnectionDialog {
    private var dialog: AlertDialog? = null
    /**
     * Set when show starts and cleared by the dismiss listener, so show calls made while the
     * dialog is up are ignored.
     */
    private var isShowing = false

    private fun createAndShow(context: Context, onEnableDownloadsOverMeteredConnection: () -> Unit) {
        dialog = AlertDialog.Builder(context, StyleRes.dialogTheme)
            .setTitle(StringLabels.meteredConnectionTitle)
            .setMessage(StringLabels.meteredConnectionMessage)
            .setPositiveButton(StringResources.confirm) { d, _ ->
                onEnableDownloadsOverMeteredConnection()
            }
            .setNegativeButton(StringResources.decline, null)
            .setCancelable(true)
            .setOnDismissListener { isShowing = false }
            .create().also { it.show() }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun show(context: Context, onEnableDownloadsOverMeteredConnection: () -> Unit) {
        if (isShowing) return
        isShowing = true

        // Once the dialog is built, that same dialog is shown again, so the context and callback
        // from the first call stay in use.
        if (dialog != null) {
            dialog?.show()
            return
        }

        createAndShow(context, onEnableDownloadsOverMeteredConnection)
    }
}
