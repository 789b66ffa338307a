package de.dradefen.dalletec.styling.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.graphics.ColorUtils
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

    // Null until set (also while the super constructor runs): colours keep their own alpha.
    private var backgroundAlpha: Float? = null

    /** The opacity (0..1) that background colours set from now on are drawn with. */
    fun setBackgroundAlpha(alpha: Float) {
        backgroundAlpha = alpha
    }

    override fun setBackgroundColor(color: Int) {
        val alpha = backgroundAlpha ?: return super.setBackgroundColor(color)
        super.setBackgroundColor(ColorUtils.setAlphaComponent(color, (android.graphics.Color.alpha(color) * alpha).toInt()))
    }
}
