/*
 * Adds Context helpers for pixel dimension offsets and for tablet and landscape flags read from
 * boolean resources; phone landscape means landscape and not tablet.
 */
package de.fennevik.core.extensions

import android.content.Context
import de.dradefen.dalletec.R
import androidx.annotation.DimenRes

fun Context.getPixels(@DimenRes dimens: Int): Int = resources.getDimensionPixelOffset(dimens)

fun Context.isPhoneLandscape() = !isTablet() && isLandscape()

fun Context.isTablet() = resources.getBoolean(R.bool.is_tablet)

fun Context.isLandscape() = resources.getBoolean(R.bool.is_landscape)
