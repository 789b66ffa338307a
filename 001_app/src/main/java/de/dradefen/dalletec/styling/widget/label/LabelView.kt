/*
 * Text label drawn on a rounded rectangle. Its fill and corner radius come from styled attributes,
 * falling back to the theme accent colour and 2 dp. The label owns that GradientDrawable, and
 * colour changes go into it rather than replacing the background.
 */
package de.dradefen.dalletec.styling.widget.label

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.R
import de.dradefen.dalletec.styling.widget.ARDTextView
import app.teaser2.ViewHelpers
import res.AttrIds

open class LabelView : ARDTextView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        val array = context.obtainStyledAttributes(attrs, AttrIds.fabAttrs, defStyleAttr, defStyleRes)
        backgroundDrawable = GradientDrawable()
        backgroundDrawable.setColor(
            array.getColorStateList(AttrIds.fabAttrsIndex0)
                ?: ColorStateList.valueOf(ViewHelpers.resolveThemeColor(context, R.attr.colorAccent))
        )
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE)
        val radius = array.getDimensionPixelOffset(
            AttrIds.fabAttrsIndex1,
            ViewHelpers.dpToPx(context, 2)
        ).toFloat()

        // The eight values are x and y radii for each of the four corners, so all corners share
        // one radius.
        backgroundDrawable.setCornerRadii(
            floatArrayOf(
                radius, radius,
                radius, radius,
                radius, radius,
                radius, radius
            )
        )
        background = backgroundDrawable
        // Checked only at construction; later text changes do not touch visibility here.
        if (text == null || text == "") {
            visibility = View.GONE
        }
        array.recycle()
    }

    private val backgroundDrawable: GradientDrawable

    /**
     * Recolours the owned drawable so the rounded shape survives, instead of swapping in a plain
     * colour background.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundDrawable.setColor(ColorStateList.valueOf(color))
    }
}
