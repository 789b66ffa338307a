package epg.ui

import android.content.res.Resources
import androidx.compose.runtime.MutableState

/** The filter menu is open while the focused flag is set. */
fun isMenuOpen(flag: MutableState<Boolean>): Boolean = flag.value

fun readBooleanFlag(flag: MutableState<Boolean>): Boolean = flag.value

fun setBoolean(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

fun setBooleanFlag(flag: MutableState<Boolean>, value: Boolean) = setBoolean(flag, value)

/** Screen height in pixels. */
fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

/** Screen width in dp. */
fun getScreenWidth(): Int = Resources.getSystem().configuration.screenWidthDp

/** Number of units a range spans, e.g. 10..15 gives 5. */
val IntRange.height: Int get() = last - first
