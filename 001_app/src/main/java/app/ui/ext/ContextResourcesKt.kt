/*
 * Extension functions on Context and Resources that read colours, pixel offsets and device-class
 * flags from resources and theme attributes, and convert dp to pixels. Each theme lookup resolves
 * one attribute into a TypedArray, reads index 0 with 0 as the default when the attribute is
 * absent, and recycles the array before returning. The View and Fragment helpers in this package
 * forward to these.
 */
package app.ui.ext

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import app.resources.R

fun Context.getColorCompat(@ColorRes id: Int) =
    ContextCompat.getColor(this, id)

fun Context.getDimensionOffset(@DimenRes id: Int) =
    resources.getDimensionPixelOffset(id)

fun Context.getThemeColor(@AttrRes attrColor: Int): Int {
    val a = obtainStyledAttributes(TypedValue().data, intArrayOf(attrColor))
    val color = a.getColor(0, 0)
    a.recycle()

    return color
}

/**
 * Wrapping this context in the given style makes the attribute resolve against that style instead
 * of only this context's theme.
 */
fun Context.getThemeColorFromStyle(@StyleRes style: Int, @AttrRes attrColor: Int): Int {
    val a = ContextThemeWrapper(this, style)
        .obtainStyledAttributes(TypedValue().data, intArrayOf(attrColor))
    val color = a.getColor(0, 0)
    a.recycle()

    return color
}

fun Context.getThemeDimensionOffset(@AttrRes attrOffset: Int): Int {
    val a = obtainStyledAttributes(TypedValue().data, intArrayOf(attrOffset))
    val value = a.getDimensionPixelOffset(0, 0)
    a.recycle()

    return value
}

fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.isTablet)
}

/**
 * Depends only on the isPhone resource, so it can be true even where isTablet is false.
 */
fun Context.isNotPhone() = !isPhone()

/**
 * True only when the isPhone resource is false and the isTablet resource is true.
 */
fun Context.isTabletOnly() = isNotPhone() && isTablet()

fun Context.isPhone(): Boolean {
    return resources.getBoolean(R.bool.isPhone)
}

/**
 * Converts for example 16dp to the correct pixels, depending on the density of the screen.
 */
fun Context.dpToPx(@Dimension(unit = Dimension.DP) dp: Int): Float {
    return resources.dpToPxFromResources(dp)
}

/**
 * Scales dp by the display density; at density 2.0, 16dp gives 32f.
 */
fun Resources.dpToPxFromResources(@Dimension(unit = Dimension.DP) dp: Int): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        displayMetrics
    )
}
