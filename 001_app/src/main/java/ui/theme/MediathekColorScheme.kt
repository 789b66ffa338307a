package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Holds the six theme colors. Each defaults to Color.Unspecified, so a scheme built without
 * arguments sets none of them.
 */
data class MediathekColorScheme(
    val primary: Color = Color.Unspecified,
    val onPrimary: Color = Color.Unspecified,
    val secondary: Color = Color.Unspecified,
    val onSecondary: Color = Color.Unspecified,
    val backgroundDark: Color = Color.Unspecified,
    val backgroundLight: Color = Color.Unspecified
)
