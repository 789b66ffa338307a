package app.res

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import de.dradefen.dalletec.R
import designsystem.AgeGroup
import designsystem.ThemeBox
import themecolors.ThemeColors

/** The View themes and styles that screens and adapters apply, by the names they use. */
object AppTheme {
    @JvmField val theme = R.style.ArdTheme
    @JvmField val themeResId = R.style.ArdTheme
    @JvmField val defaultTheme = R.style.ArdTheme
    @JvmField val defaultStyle = R.style.ArdTheme
    @JvmField val teaser = R.style.ThemeOverlay_Ard_Teaser
    @JvmField val teaserTheme = R.style.ThemeOverlay_Ard_Teaser
    @JvmField val defaultTeaser = R.style.ThemeOverlay_Ard_Teaser
    @JvmField val DEFAULT = R.style.ThemeOverlay_Ard_Teaser
    @JvmField val DEFAULT_STYLE = R.style.ThemeOverlay_Ard_Teaser
    @JvmField val navigationItem = R.style.ThemeOverlay_Ard_NavigationItem
    @JvmField val TAB_TEXT_STYLE = R.style.TextAppearance_Ard_Tab

    /** The theme (style resource) a list applies to its sections when its page gives none. */
    object Position {
        const val DEFAULT = R.style.ThemeOverlay_Ard_Teaser
    }
}

/** The Compose theme for a profile's colour theme. */
@Composable
fun AppTheme(colors: ThemeColors = ThemeColors.Default, content: @Composable () -> Unit) {
    ThemeBox(AgeGroup.Default, colors.dark ?: isSystemInDarkTheme(), content)
}

/** The Compose theme for a children's age group. */
@Composable
fun AppTheme(ageGroup: AgeGroup?, content: @Composable () -> Unit) {
    ThemeBox(ageGroup, isSystemInDarkTheme(), content)
}
