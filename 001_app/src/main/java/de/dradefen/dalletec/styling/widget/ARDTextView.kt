package de.dradefen.dalletec.styling.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.doOnLayout
import com.google.android.material.textview.MaterialTextView

/**
 * The app's text view: layouts and labels extend it with their own style attribute and style.
 */
open class ARDTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
    defStyleRes: Int = 0,
) : MaterialTextView(context, attrs, defStyleAttr, defStyleRes) {

    /** Shows the first of [options] (longest first) that fits the laid-out width on one line, else the last one. */
    fun setTextOptions(vararg options: String) {
        text = options.firstOrNull()
        doOnLayout {
            val room = width - totalPaddingLeft - totalPaddingRight
            text = options.firstOrNull { paint.measureText(it) <= room } ?: options.lastOrNull()
        }
    }
}
