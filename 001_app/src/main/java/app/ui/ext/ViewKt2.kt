/*
 * View shortcuts that forward resource, theme and device-class lookups to the view's context.
 */
package app.ui.ext

import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes

/**
 * Does nothing when the parent is null or is not a ViewGroup.
 */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

fun View.getColorCompat(@ColorRes id: Int) =
    context.getColorCompat(id)

fun View.getDimensionOffset(@DimenRes id: Int) =
    context.getDimensionOffset(id)

fun View.getThemeColor(@AttrRes attrColor: Int) =
    context.getThemeColor(attrColor)

fun View.getThemeColorFromStyle(@StyleRes style: Int, @AttrRes attrColor: Int) =
    context.getThemeColorFromStyle(style, attrColor)

fun View.getThemeDimensionOffset(@AttrRes attrOffset: Int) =
    context.getThemeDimensionOffset(attrOffset)

fun View.isTablet() = context.isTablet()

fun View.isNotPhone() = !isPhone()

/**
 * True only when the isPhone resource is false and the isTablet resource is true.
 */
fun View.isTabletOnly() = isNotPhone() && isTablet()

fun View.isPhone() = context.isPhone()
