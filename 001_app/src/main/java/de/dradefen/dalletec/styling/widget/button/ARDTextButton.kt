/*
 * Material button that rebuilds its text, icon, compound drawable, background and stroke colours
 * as enabled/disabled pairs after the superclass has applied its style. Each pair takes the colour
 * already in effect, or a styled tint attribute, as the enabled colour. The disabled colour is
 * derived through ViewHelpers.getSelectedOverlayColor. The ripple uses the ripple overlay of the
 * tint colour, and the attribute array stays open until every read is done.
 */
package de.dradefen.dalletec.styling.widget.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.button.MaterialButton
import app.teaser2.ViewHelpers
import res.AttrIds
import theme.ThemeAttrs

class ARDTextButton : MaterialButton {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {

        // Captured before setTextColor replaces the list, so this is still the colour set by the
        // style or XML.
        val normalTextColor = textColors.defaultColor

        val array = context.obtainStyledAttributes(attrs, AttrIds.tabAttrs, defStyleAttr, 0)

        setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled)
                ), intArrayOf(
                    normalTextColor, ViewHelpers.getSelectedOverlayColor(normalTextColor)
                )
            )
        )

        // Without this attribute, icons and compound drawables take the text colour.
        val normalTintColor = array.getColor(AttrIds.tabAttrsIndex0, normalTextColor)

        val tintColorStateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)),
            intArrayOf(
                normalTintColor,
                ViewHelpers.getSelectedOverlayColor(normalTintColor)
            )
        )

        tintCompoundDrawables(tintColorStateList)
        iconTint = tintColorStateList

        setRippleColor(ColorStateList.valueOf(ViewHelpers.getRippleOverlayColor(normalTintColor)))
        // Takes the colour for the unchecked state, falling back to the list's default. Because of
        // the !!, a style with no background tint list throws here.
        val normalBackgroundColor = backgroundTintList!!.getColorForState(
            intArrayOf(-android.R.attr.state_checked), backgroundTintList!!.defaultColor
        )

        backgroundTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)),
            intArrayOf(
                normalBackgroundColor, ViewHelpers.getSelectedOverlayColor(normalBackgroundColor)
            )
        )

        // The stroke is only rebuilt when a stroke colour list exists; otherwise none is created.
        strokeColor?.defaultColor?.let { normaStrokeColor ->
            strokeColor = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)),
                intArrayOf(
                    normaStrokeColor, ViewHelpers.getSelectedOverlayColor(normaStrokeColor)
                )
            )
        }
        array.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, ThemeAttrs.textButtonStyle)

    private fun tintCompoundDrawables(colorStateList: ColorStateList) {
        val newDrawables = ArrayList<Drawable?>()
        // compoundDrawablesRelative yields start, top, end and bottom. Empty slots are kept as
        // null so the four positions stay aligned for the call below.
        for (itemDrawable in compoundDrawablesRelative) {
            if (itemDrawable != null) {
                // mutate keeps the new tint from reaching other views that share this drawable's
                // state.
                val drawable = itemDrawable.mutate()
                val wrappedDrawable = DrawableCompat.wrap(drawable)

                DrawableCompat.setTintList(wrappedDrawable, colorStateList)
                newDrawables.add(wrappedDrawable)
            } else {
                newDrawables.add(null)
            }
        }

        setCompoundDrawablesRelative(newDrawables[0], newDrawables[1], newDrawables[2], newDrawables[3])
    }


}
