package app.teaser2

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Asks to confirm a step; [onConfirm] runs on the positive button only. */
class ConfirmationDialog(private val activity: Activity, private val onConfirm: DialogInterface.OnClickListener) {
    fun show() {
        AlertDialog.Builder(activity)
            .setMessage(android.R.string.dialog_alert_title)
            .setPositiveButton(android.R.string.ok, onConfirm)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
