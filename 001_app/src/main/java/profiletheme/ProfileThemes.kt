package profiletheme

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.ui.graphics.Color
import designsystem.AppColorScheme
import themecolors.ThemeColors

/** The window colours of a profile's colour theme (its theme key, see ThemeColors). */
object ProfileThemes {

    class Colors(val background: Color, val navigationBar: Color)

    /** Light or dark as the theme keeps it; the default theme (also without a profile) follows the system, as the app's themes do. */
    fun colorsFor(themeKey: String?): Colors {
        val dark = ThemeColors.from(themeKey).dark
            ?: (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
        val scheme = if (dark) AppColorScheme.Dark else AppColorScheme.Light
        return Colors(scheme.background, scheme.surface)
    }
}
