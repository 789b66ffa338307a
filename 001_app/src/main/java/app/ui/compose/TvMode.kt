package app.ui.compose

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The guide's layout mode: compact (TV) or not, and the small margin in pixels, which is also the
 * height of one row unit of the grid.
 */
data class TvMode(val isEnabled: Boolean, val smallMarginPx: Int) {
    @get:JvmName("getIsTv")
    val isTv: Boolean get() = isEnabled

    fun isTv(): Boolean = isEnabled

    /** Pixels of one height unit. */
    val heightFactor: Float get() = smallMarginPx.toFloat()

    /** Pixels of one grid row unit. */
    fun rowHeight(): Int = smallMarginPx
}

val LocalTvMode = staticCompositionLocalOf { TvMode(isEnabled = false, smallMarginPx = 0) }
