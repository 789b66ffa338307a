package ui.theme2

import androidx.compose.ui.graphics.Color

/** The guide's top app bar colour, the same while scrolled. */
val appBarBackground: Color = ThemeColors.darkSlateBlue
