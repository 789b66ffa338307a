package highlights

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog

/** Once shown, the dialog is as wide as the screen but at most [maxWidth] pixels. */
fun AlertDialog.withMaxWidth(context: Context, maxWidth: Int): AlertDialog = apply {
    setOnShowListener {
        window?.setLayout(minOf(context.resources.displayMetrics.widthPixels, maxWidth), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
