/*
 * Shows a themed dialog about age verification whose only button runs the caller's callback, and
 * dismiss closes the most recently shown one.
 */
package app.download.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.res.StringLabels
import res.StringResources
import res.StyleRes

class AgeVerificationDialog {
    private var dialog: AlertDialog? = null

    fun show(context: Context, startAgeVerification: () -> Unit) {
        dialog = AlertDialog.Builder(context, StyleRes.dialogTheme).run {
            setTitle(StringLabels.ageVerificationTitle)
            // Every period gets two line breaks after it, so each sentence of the message appears
            // as its own paragraph.
            setMessage(context.resources.getString(StringLabels.ageVerificationMessage).replace(".", ".\n\n"))
            setPositiveButton(StringResources.ageVerificationStart) { d, _ ->
                startAgeVerification()
            }
            create()
        }.apply {
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
