/*
 * A text label drawn on a rounded-rectangle GradientDrawable that hides itself when it has no
 * text. The fill comes from an attribute or the theme accent, and the corner radius comes from an
 * attribute or 2dp. Recolouring works on the same drawable, so the rounded shape survives, and
 * setLabel changes text and visibility together.
 */
package de.dradefen.dalletec.styling.widget.teaser

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes

import de.dradefen.dalletec.styling.Attr
import de.dradefen.dalletec.styling.Styleable
import de.dradefen.dalletec.styling.widget.ARDTextView
import de.dradefen.dalletec.styling.widget.ViewUtils

class LabelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet,
        @AttrRes defStyleAttr: Int = Attr.teaserLabelStyle,
        @StyleRes defStyleRes: Int = 0
) : ARDTextView(context, attrs, defStyleAttr, defStyleRes) {

    private val backgroundDrawable = GradientDrawable()

    init {
        context.obtainStyledAttributes(attrs, Styleable.LabelView, defStyleAttr, defStyleRes).apply {
            // getColorStateList yields null when the attribute is absent, which selects the
            // theme's accent colour.
            backgroundDrawable.setColor(getColorStateList(Styleable.LabelView_labelBackgroundColor)
                    ?: ColorStateList.valueOf(ViewUtils.StylingHelper.resolveColorAttr(context, Attr.colorAccent)))
            backgroundDrawable.shape = GradientDrawable.RECTANGLE
            val radius = getDimensionPixelOffset(Styleable.LabelView_labelBackgroundCornerRadius, ViewUtils.StylingHelper.dpToPx(context, 2)).toFloat()
            // Eight values are x/y radius pairs for the four corners; with all equal, every corner
            // is rounded the same.
            backgroundDrawable.cornerRadii = floatArrayOf(
                    radius, radius, radius, radius, radius, radius, radius, radius
            )
            background = backgroundDrawable
            // The text checked here is what XML or style set during construction; null or empty
            // starts the label hidden.
            if (text == null || text == "") visibility = View.GONE
            recycle()
        }
    }

    override fun setBackgroundColor(@ColorInt color: Int) {
        // Recolours the existing drawable instead of replacing the background, so the corner
        // radius is kept.
        backgroundDrawable.setColor(ColorStateList.valueOf(color))
    }

    fun setLabel(label: String?) {
        // Any non-null label shows the view and null hides it.
        visibility = if (label != null) View.VISIBLE else View.GONE
        text = label
    }
}
