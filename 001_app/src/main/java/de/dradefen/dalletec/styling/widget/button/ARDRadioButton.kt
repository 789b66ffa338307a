/*
 * Radio button whose button tint, ripple and text colours all come from two base colours. The
 * constructor first seeds them from theme attributes, then overrides them from the view's styled
 * attributes, and finally builds the state lists. Disabled variants are always derived with
 * ViewHelpers.getSelectedOverlayColor, so callers only ever supply enabled colours.
 */
package de.dradefen.dalletec.styling.widget.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.widget.CompoundButtonCompat
import app.teaser2.ViewHelpers
import res.AttrIds
import theme.ThemeAttrs
import androidx.appcompat.widget.AppCompatRadioButton

class ARDRadioButton : AppCompatRadioButton {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, ThemeAttrs.radioButtonStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedValue = TypedValue()
        // Seeds unchecked from the primary text colour and checked from the theme's default colour
        // attribute; either is 0 when the attribute is missing.
        var array = context.obtainStyledAttributes(
            typedValue.data,
            intArrayOf(android.R.attr.textColorPrimary, ThemeAttrs.defaultColorAttr)
        )
        uncheckedColor = array.getColor(0, 0)
        checkedColor = array.getColor(1, 0)
        array.recycle()


        // Values from XML or the style win over the theme seeds. The text colour falls back to the
        // unchecked colour, not to the current text colour.
        array = context.obtainStyledAttributes(attrs, AttrIds.sliderAttrs, defStyleAttr, 0)
        checkedColor = array.getColor(AttrIds.sliderAttrsIndex0, checkedColor)
        uncheckedColor = array.getColor(AttrIds.sliderAttrsIndex2, uncheckedColor)
        applyTextColor(array.getColor(AttrIds.sliderAttrsIndex1, uncheckedColor))
        array.recycle()
        // Must run after both colour fields hold their final values, because the tint lists read
        // them only once.
        updateTints()
    }

    private var uncheckedColor: Int
    private var checkedColor: Int

    private fun updateTints() {
        // Each checked and enabled combination has its own entry. For example, unchecked and
        // disabled maps to the overlay of uncheckedColor.
        CompoundButtonCompat.setButtonTintList(
            this, ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_checked, android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_checked, -android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_checked, -android.R.attr.state_enabled)
                ),
                intArrayOf(
                    uncheckedColor, ViewHelpers.getSelectedOverlayColor(uncheckedColor),
                    checkedColor, ViewHelpers.getSelectedOverlayColor(checkedColor)
                )
            )
        )
        ViewHelpers.setRippleColor(background, ViewHelpers.getRippleOverlayColor(checkedColor))

    }


    private fun applyTextColor(textColor: Int) {
        setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)),
                intArrayOf(textColor, ViewHelpers.getSelectedOverlayColor(textColor))
            )
        )
    }

    /**
     * Sends plain colour calls through applyTextColor so a disabled colour is derived as well.
     * This does not recurse, because applyTextColor calls the ColorStateList overload.
     */
    override fun setTextColor(color: Int) {
        applyTextColor(color)
    }
}
