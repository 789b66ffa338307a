/*
 * Gives Fragments the same tablet, landscape and pixel-dimension lookups, read through the
 * fragment's resources, so they need an attached fragment.
 */
package de.fennevik.core.extensions

import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import de.dradefen.dalletec.R

fun Fragment.isTablet() = resources.getBoolean(R.bool.is_tablet)

fun Fragment.isLandscape() = resources.getBoolean(R.bool.is_landscape)

fun Fragment.getPixels(@DimenRes dimens: Int): Int = resources.getDimensionPixelOffset(dimens)
