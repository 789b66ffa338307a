/*
 * A button that derives disabled-state colours for its text and compound drawables from its normal
 * text colour, and tints its ripple with the same colour. Everything is computed once in the
 * constructor. The default text colour and the optional drawableTint attribute feed two
 * enabled/disabled ColorStateLists. These are applied to the text and to each compound drawable,
 * and a RippleDrawable background gets a faint version of the text colour. Colours set after
 * construction are not reworked this way.
 */
package de.dradefen.dalletec.core.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat

import de.dradefen.dalletec.core.R

class ARDButton : AppCompatButton {

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        // Read after super has applied the XML, so any textColor attribute is already included;
        // only the list's default colour is kept, and its other states are dropped.
        val textColors = textColors
        val defaultTextColor = textColors.defaultColor
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ARDButton)
        // Without drawableTint, the drawables take the text colour.
        val tintColor = typedArray.getColor(R.styleable.ARDButton_drawableTint, defaultTextColor)

        // State sets are matched in order, enabled first, then not-enabled. A disabled button
        // therefore shows the same colour with alpha 97 of 255, about 38% opacity.
        val textColorList = ColorStateList(arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
        ), intArrayOf(
                defaultTextColor,
                ColorUtils.setAlphaComponent(defaultTextColor, DISABLED_OPACITY)
        ))
        setTextColor(textColorList)

        val drawableTintList = ColorStateList(arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
        ), intArrayOf(
                tintColor,
                ColorUtils.setAlphaComponent(tintColor, DISABLED_OPACITY)
        ))
        tintCompoundDrawables(drawableTintList)

        typedArray.recycle()

        val backgroundDrawable = background
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && backgroundDrawable is RippleDrawable) {
            // Alpha 41 of 255 gives the ripple roughly 16% of the text colour; a background that
            // is not a RippleDrawable is left untouched.
            val rippleColorList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(defaultTextColor, RIPPLE_OPACITY))
            backgroundDrawable.setColor(rippleColorList)
        }
    }

    private fun tintCompoundDrawables(colorStateList: ColorStateList) {
        // The relative array is ordered start, top, end, bottom, which the four indices below rely
        // on; empty slots stay null.
        val compoundDrawables = compoundDrawablesRelative
        val tintedDrawables = mutableListOf<Drawable?>()
        for (drawable in compoundDrawables) {
            if (drawable != null) {
                // mutate keeps the tint out of other views that share this drawable, and wrap lets
                // tint lists work before API 21.
                val tintedDrawable = DrawableCompat.wrap(drawable.mutate())
                DrawableCompat.setTintList(tintedDrawable, colorStateList)
                tintedDrawables.add(tintedDrawable)
            } else {
                tintedDrawables.add(null)
            }
        }
        setCompoundDrawablesRelative(tintedDrawables[0], tintedDrawables[1], tintedDrawables[2], tintedDrawables[3])
    }

    companion object {

        const val DISABLED_OPACITY = 97
        const val RIPPLE_OPACITY = 41
    }
}
