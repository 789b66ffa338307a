package designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.bottombar.BottomBarItemColors

/**
 * The theme's named colours, one set for light and one for dark screens. Screens read them as
 * properties or, in the older call form, as functions of the same name.
 */
class AppColorScheme(
    val isDark: Boolean,
    val background: Color,
    val surface: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val primary: Color,
    val secondary: Color,
    val accent: Color,
    val divider: Color,
    val input: Color,
) {
    val background0 get() = background
    val surfaceColor get() = surface
    val dialogBackground get() = surface
    val surfaceBright get() = background
    val foreground0 get() = textPrimary
    val onBackground get() = textPrimary
    val onSurface get() = textPrimary
    val onPrimary get() = Color.White
    val text get() = textPrimary
    val textColor get() = textPrimary
    val titleText get() = textPrimary
    val tableText get() = textPrimary
    val infoText get() = textSecondary
    /** The teaser menu's sheet: the dark brand colour, so its labels (accent) and disabled entries read on it. */
    val brandPrimary get() = secondary
    val tertiary get() = accent
    val outline get() = divider
    val progressIndicator get() = primary
    val border get() = divider
    val outlineVariant get() = divider
    val videoBorder get() = divider
    val shadow get() = Color.Black.copy(alpha = 0.3f)
    val contentColor get() = textPrimary
    /** The bottom bar item colours, built from the tokens on first use (bottomBar.bottomBarItemColors). */
    var bottomBarItemColorsCached: BottomBarItemColors? = null

    fun textPrimary() = textPrimary
    fun dialogBackground() = surface
    fun inputBackground() = input
    fun inputLabel() = textSecondary
    fun cardBackground() = surface
    fun cardContent() = textPrimary

    companion object {
        val Light = AppColorScheme(
            isDark = false,
            background = Color(0xFFFFFFFF),
            surface = Color(0xFFF0F2F5),
            textPrimary = Color(0xFF000E29),
            textSecondary = Color(0xFF3E4C69),
            primary = Color(0xFF0071EE),
            secondary = Color(0xFF003480),
            accent = Color(0xFFFD4F5C),
            divider = Color(0xFFD1D4D7),
            input = Color(0xFFE4E7EB),
        )
        val Dark = AppColorScheme(
            isDark = true,
            background = Color(0xFF0E1D39),
            surface = Color(0xFF1C2841),
            textPrimary = Color(0xFFFFFFFF),
            textSecondary = Color(0xFFD1D4D7),
            primary = Color(0xFF2D91FF),
            secondary = Color(0xFF445370),
            accent = Color(0xFFFEBE00),
            divider = Color(0xFF3E4C69),
            input = Color(0xFF243350),
        )
    }
}

val LocalAppColors = staticCompositionLocalOf { AppColorScheme.Light }
