package theme

import androidx.compose.ui.graphics.Color
import designsystem.AppColorScheme

/**
 * Colours for View-based rows drawn outside a Compose theme (the search history rows), taken from
 * the app's light colour scheme.
 */
object ColorProviders {

    fun forRegion(@Suppress("UNUSED_PARAMETER") regionId: Int?): ColorProvider = ColorProvider(AppColorScheme.Light)

    class ColorProvider(private val colors: AppColorScheme) {
        fun textColor(): Color = colors.textPrimary

        fun iconColor(): Color = colors.textSecondary
    }
}
