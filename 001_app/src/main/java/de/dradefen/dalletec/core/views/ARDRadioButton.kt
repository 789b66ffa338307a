/*
 * Radio button whose label and button tints follow two theme colours, the text colour and the
 * accent, each with a faded variant for the disabled state. The constructor seeds both tints from
 * the current theme. While the view is attached, ARDTheme colour streams rebuild the tints, and
 * detaching drops those subscriptions.
 */
package de.dradefen.dalletec.core.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.graphics.ColorUtils
import androidx.core.widget.CompoundButtonCompat
import de.dradefen.dalletec.core.R
import io.reactivex.disposables.CompositeDisposable

class ARDRadioButton : AppCompatRadioButton {

    /**
     * 97 / 255 is about 0.38. setAlphaComponent replaces the alpha channel, so 0xFF202020 becomes
     * 0x61202020.
     */
    companion object {
        /**
         * The opacity for disabled views will be 38% (of 255).
         */
        const val DISABLED_OPACITY = 97
    }

    /**
     * Holds the subscriptions made on attach. clear() disposes them but keeps the container
     * usable, so a later re-attach can add new ones.
     */
    private val compositeDisposable = CompositeDisposable()

    constructor(context: Context) : this(context, null)

    @SuppressLint("ResourceType")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedValue = TypedValue()
        // Values are read by their position in this array, so index 0 is textColor and index 1 is
        // colorAccent. A missing one yields 0, a fully transparent colour.
        val typedArray = context.obtainStyledAttributes(
            typedValue.data, intArrayOf(
                android.R.attr.textColor,
                R.attr.colorAccent
            )
        )
        val textColor = typedArray.getColor(0, 0)
        val accentColor = typedArray.getColor(1, 0)
        // The text tint must be set first, because updateButtonTint takes the unchecked button
        // colour from textColors.defaultColor.
        updateTextColorTint(textColor)
        updateButtonTint(accentColor)
        typedArray.recycle()
    }

    /**
     * Each attach adds two subscriptions, and each emission rebuilds only the tint list for that
     * colour.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        //all states including disabling
        compositeDisposable.add(ARDTheme.observeColorChanges(android.R.attr.textColor)
            .subscribe { color -> updateTextColorTint(color) })

        //states for checked box
        compositeDisposable.add(
            ARDTheme.observeColorChanges(R.attr.colorAccent)
                .subscribe { color -> updateButtonTint(color) })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.clear()
    }

    private fun updateTextColorTint(@ColorInt color: Int) {
        // The enabled row comes first and becomes the list's default colour, which
        // updateButtonTint later reads.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )

        val colors = intArrayOf(
            color,
            ColorUtils.setAlphaComponent(color, DISABLED_OPACITY)
        )
        val colorStateList = ColorStateList(states, colors)
        setTextColor(colorStateList)
    }

    private fun updateButtonTint(@ColorInt color: Int) {
        // ColorStateList uses the first row that matches, so the checked and enabled flags
        // together pick one of four colours. Unchecked rows reuse the label colour and checked
        // rows use the accent.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked, android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_checked, -android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked, -android.R.attr.state_enabled)
        )

        val defaultTextColor = textColors.defaultColor

        val colors = intArrayOf(
            defaultTextColor,
            ColorUtils.setAlphaComponent(defaultTextColor, DISABLED_OPACITY),
            color,
            ColorUtils.setAlphaComponent(color, DISABLED_OPACITY)
        )
        val colorStateList = ColorStateList(states, colors)
        CompoundButtonCompat.setButtonTintList(this, colorStateList)
    }
}
