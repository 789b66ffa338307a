/*
 * Collects the fixed design tokens of the function button: its shape, gap, padding, icon size and
 * label style, and the colours of its enabled and disabled states.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import app.theme5.ButtonSize
import app.theme5.ColorToken
import app.theme5.ContentSize
import app.theme5.ScaleSize
import app.theme5.ScreenSize
import app.theme5.TextStyle2
import designsystem.foundation.ButtonDimens
import designsystem.foundation.ButtonPadding

/** The design tokens of the function button (icon over label). */
object FunctionButtonTokens {
    val shape = ButtonDimens.create(ButtonSize.Medium)
    val gap = ScaleSize.ExtraSmall
    /**
     * The same small content size on all four sides.
     */
    val padding = ButtonPadding.create(ContentSize.Small, ContentSize.Small, ContentSize.Small, ContentSize.Small)
    val iconSize = ScreenSize.Small
    val labelStyle = TextStyle2.Label03
    /**
     * The container stays transparent whether enabled or disabled, so only the icon and label
     * colours show the disabled state.
     */
    val containerColor = Color.Transparent
    val disabledContainerColor = Color.Transparent
    val iconColor = ColorToken.TextPrimary
    val labelColor = ColorToken.TextPrimary
    val disabledIconColor = ColorToken.TextDisabled
    val disabledLabelColor = ColorToken.TextDisabled
}
