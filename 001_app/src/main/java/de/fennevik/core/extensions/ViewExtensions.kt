package de.fennevik.core.extensions

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.DimenRes
import androidx.appcompat.view.ContextThemeWrapper
import de.dradefen.dalletec.R

/**
 * Any device where is_tablet is false counts as a phone.
 */
fun View.isPhone() = !isTablet()

fun View.isPhoneLandscape() = isPhone() && isLandscape()

fun View.isLandscape() = resources.getBoolean(R.bool.is_landscape)

fun View.isTablet() = resources.getBoolean(R.bool.is_tablet)

fun View.isTabletLandscape() = isTablet() && isLandscape()

/**
 * The pixel offset truncates toward zero.
 */
fun View.getPixels(@DimenRes dimens: Int) = resources.getDimensionPixelOffset(dimens)

/**
 * resolve the color of the given attribute from the view's theme
 */
fun View.getThemeColor(id: Int): Int {
    val typedValue = TypedValue()
    val typedArray = context.obtainStyledAttributes(typedValue.data, intArrayOf(id))
    // Returns 0 when the attribute has no value in the theme.
    val color = typedArray.getColor(0, 0)

    // The TypedArray must be recycled only after the value has been read.
    typedArray.recycle()
    return color
}

/**
 * resolve the color of the given attribute from the given theme
 */
fun View.getThemeColor(theme: Int, id: Int): Int {
    val typedValue = TypedValue()
    // The wrapper applies the given theme on top of the view's context without changing the view.
    val typedArray = ContextThemeWrapper(context, theme).obtainStyledAttributes(typedValue.data, intArrayOf(id))
    val color = typedArray.getColor(0, 0)
    typedArray.recycle()
    return color
}

/**
 * resolve the drawable of the given attribute from the given theme
 */
fun View.getThemeDrawable(theme: Int, id: Int): Drawable? {
    val typedValue = TypedValue()
    val typedArray = ContextThemeWrapper(context, theme).obtainStyledAttributes(typedValue.data, intArrayOf(id))
    // Null when the attribute is not set in the given theme.
    val drawable = typedArray.getDrawable(0)
    typedArray.recycle()
    return drawable
}

/**
 * resolve the dimension in pixels of the given attribute from the view's theme
 */
fun View.getThemeDimensionPixel(id: Int): Int {
    val typedValue = TypedValue()
    val typedArray = context.obtainStyledAttributes(typedValue.data, intArrayOf(id))
    // Truncates toward zero and gives 0 when the attribute is missing.
    val dimensionPixel = typedArray.getDimensionPixelOffset(0, 0)
    typedArray.recycle()
    return dimensionPixel
}

/**
 * convert dp to px
 * @param dp the value to convert
 * @return the px value for the dp
 */
fun Resources.toPx(dp: Int): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
    displayMetrics)

/**
 * convert px to dp
 * @param px the value to convert
 * @return the dp value for the px
 */
fun Resources.toDp(px: Int): Float = px.toFloat() /
    displayMetrics.density

/**
 * get the resource id from a attribute resource reference
 *
 * sample:
 *      <declare-styleable name="SampleStyle">
 *          <attr name="test" />
 *      </declare-styleable>
 *
 *      <style name="SampleStyleTheme" parent="@style/Theme.AppCompat.Light">
 *          ...
 *          <item name="test">@android:attr/windowBackground</item>
 *      </style>
 *
 *      <SampleStyle
 *          ...
 *          app:test="?android:attr/actionBarDivider" />
 *
 * @param attrName the name of the attribute in your style theme
 * @return the actual resource id instead of the attribute reference, or 0 if none is found
 */
fun AttributeSet.getAttributeResourceId(attrName: String): Int {
    var id = 0

    (0 until attributeCount).forEach {
        if (getAttributeName(it) == attrName) {
            val value = getAttributeValue(it)
            // Only a "?" value holding a number is read, e.g. "?123" gives 123; other forms give
            // 0.
            if (value.isNotEmpty() && value[0] == '?') {
                try {
                    id = value.removePrefix("?").toInt()
                } catch (ex: NumberFormatException) {
                    // not a numeric reference, keep 0
                }

            }
            // Stops at the first attribute with that name, even when its value is not a reference.
            return id
        }
    }

    return id
}
