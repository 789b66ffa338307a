package profiletheme

import androidx.compose.ui.graphics.Color
import designsystem.AppColorScheme
import themecolors.ThemeColors

/** The window colours of a profile's colour theme (its theme key, see ThemeColors). */
object ProfileThemes {

    class Colors(val background: Color, val navigationBar: Color)

    /** Light for the light theme, else the app's dark colours (also without a profile). */
    fun colorsFor(themeKey: String?): Colors {
        val scheme = if (ThemeColors.from(themeKey).dark == false) AppColorScheme.Light else AppColorScheme.Dark
        return Colors(scheme.background, scheme.surface)
    }
}
