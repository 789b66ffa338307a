package app.veldador

import androidx.compose.ui.graphics.Color

/**
 * Color.Unspecified in either field makes VeldaDor use a theme color instead.
 */
data class IconColors(
    val selectedColor: Color,
    val deselectedColor: Color,
)
