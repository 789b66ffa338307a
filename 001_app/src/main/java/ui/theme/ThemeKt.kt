package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Wraps content so that its descendants read the colors from mediathekColors(), plus the default
 * alpha values and typography, through their composition locals.
 */
@Composable
fun MediathekTheme(
    content: @Composable () -> Unit
) {
    val colors = mediathekColors()
    val alphas = AlphaValues()
    val typography = MediathekTypography()

    CompositionLocalProvider(
        LocalColorScheme provides colors,
        typographyLocal provides typography,
        LocalAlphaValues provides alphas,
        content = content,
    )
}
