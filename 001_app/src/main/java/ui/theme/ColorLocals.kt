package ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The colours of [MediathekTheme]: the brand blue on the dark and light backgrounds. */
fun mediathekColors() = MediathekColorScheme(
    primary = Color(0xFF0071EE),
    onPrimary = Color.White,
    secondary = Color(0xFF003480),
    onSecondary = Color.White,
    backgroundDark = Color(0xFF0E1D39),
    backgroundLight = Color.White,
)

val LocalColorScheme = staticCompositionLocalOf { MediathekColorScheme() }

val LocalAlphaValues = staticCompositionLocalOf { AlphaValues() }
