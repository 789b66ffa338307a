package contextmenu

import androidx.compose.ui.unit.dp
import app.theme5.ButtonSize
import app.theme5.ColorToken
import app.theme5.ContentSize
import app.theme5.ScreenSize
import app.theme5.TextStyle2
import designsystem.foundation.ButtonDimens
import designsystem.foundation.ButtonPadding

/** The design tokens of the context menu. */
object ContextMenuTokens {
    fun containerShape() = ButtonDimens.create(ButtonSize.Medium)
    fun containerColor() = ColorToken.Surface02
    fun borderColor() = ColorToken.Separator
    fun borderWidth() = ScreenSize.ExtraSmall
    fun minWidth() = 200.dp
    fun minHeight() = 48.dp
    fun itemPadding() = ButtonPadding.create(ContentSize.Large, ContentSize.Medium, ContentSize.Large, ContentSize.Medium)
    fun iconSize() = ScreenSize.Medium
    fun iconColor() = ColorToken.TextPrimary
    fun iconSpacing() = ContentSize.Medium
    fun labelColor() = ColorToken.TextPrimary
    fun labelTypography() = TextStyle2.Label02
}
