/*
 * Image button that keeps its background ripple colour matched to its image tint. Whenever a tint
 * list or a background is set, and both exist, the tint's default colour is passed to
 * ViewHelpers.setRippleColor for the current background.
 */
package de.dradefen.dalletec.styling.widget.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.widget.ImageViewCompat
import app.teaser2.ViewHelpers

class ARDImageButton : AppCompatImageButton {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Runs the same sync once at construction so a tint already applied from the style takes
        // effect; nothing happens without both a tint and a background.
        ImageViewCompat.getImageTintList(this)?.let { tint ->
            if (background != null) {
                applyTint(tint.defaultColor)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.imageButtonStyle)

    override fun setBackground(background: Drawable?) {
        super.setBackground(background)
        ImageViewCompat.getImageTintList(this)?.let { tint ->
            if (background != null) {
                applyTint(tint.defaultColor)
            }
        }
    }

    override fun setImageTintList(tint: ColorStateList?) {
        super.setImageTintList(tint)
        tint?.let {

            applyTint(it.defaultColor)
        }
    }

    /**
     * Never passes the request on to its parents, so asking to bring this button on screen scrolls
     * nothing and reports false.
     */
    override fun requestRectangleOnScreen(rectangle: Rect?, immediate: Boolean) = false


    private fun applyTint(color: Int) {
        ViewHelpers.setRippleColor(background, color)
    }

}
