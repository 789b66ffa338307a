package app.button

import designsystem.foundation.ButtonSizing
import app.ui.theme.DimensionTokens

/**
 * Resolves the appropriate [ButtonSizing] based on the button's [ActionStyle].
 *
 * @param iconConfiguration The icon configuration of the button.
 * @return The sizing for the given configuration.
 */
object IconMapper {
internal fun resolveIcon(iconConfiguration: ActionStyle): ButtonSizing {
    // Mirrors ButtonContent.factory: a plain icon leads and gets wide start padding, while an image icon
    // trails and gets wide end padding.
    return when (iconConfiguration) {
        ActionStyle.NoIconConfiguration -> DimensionTokens.paddingStandard
        is ActionStyle.IconConfiguration -> DimensionTokens.paddingWideStart
        is ActionStyle.ImageIconConfiguration -> DimensionTokens.paddingWideEnd
    }
}
}
