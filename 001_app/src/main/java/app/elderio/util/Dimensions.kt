/*
 * Converts a dp amount of any Number to pixels using the system display metrics, giving a Float or
 * an Int rounded to the nearest whole pixel.
 */
package app.elderio.util

import android.content.res.Resources
import android.util.TypedValue
import androidx.core.util.TypedValueCompat
import kotlin.math.roundToInt

fun Number.dpToPx() =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

fun Number.dpToPxInt() = this.dpToPx().roundToInt()

// Derives the pixel value that corresponds to this dp value.
fun Number.dpToPxCompat() =
    TypedValueCompat.dpToPx(this.toFloat(), Resources.getSystem().displayMetrics)

fun Number.dpToPxCompatInt() = this.dpToPxCompat().roundToInt()
