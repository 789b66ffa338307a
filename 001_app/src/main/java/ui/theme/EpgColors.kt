package ui.theme

import androidx.compose.ui.graphics.Color
import ui.theme2.ThemeColors

/** The guide's colours: the accent of progress, live and channel fallbacks, the channel header and its shadow. */
val AccentColor: Color = ThemeColors.onBackground

val HeaderBackground: Color = ThemeColors.darkSlateBlue

val ShadowColor: Color = Color.Black
