/*
 * Stand-in for androidx.tv:tv-material (not served here): the colour scheme, typography and theme that
 * ui/theme2 hands to TV screens. Each one hands on to Compose Material 3, which does the same work.
 */
package androidx.tv.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

typealias ColorScheme = androidx.compose.material3.ColorScheme

typealias Typography = androidx.compose.material3.Typography

fun darkColorScheme(
    primary: Color,
    onPrimary: Color,
    secondary: Color,
    tertiary: Color,
    background: Color,
    onBackground: Color,
    onSurface: Color,
): ColorScheme = androidx.compose.material3.darkColorScheme(
    primary = primary,
    onPrimary = onPrimary,
    secondary = secondary,
    tertiary = tertiary,
    background = background,
    onBackground = onBackground,
    onSurface = onSurface,
)

@Composable
fun MaterialTheme(colorScheme: ColorScheme, typography: Typography, content: @Composable () -> Unit) =
    androidx.compose.material3.MaterialTheme(colorScheme = colorScheme, typography = typography, content = content)
