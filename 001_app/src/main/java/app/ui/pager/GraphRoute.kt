/*
 * Gives the pager indicator dots their tokens: square extra-small dots, the Full button corner
 * size, an extra-small gap and the primary text colour.
 */
package app.ui.pager

import app.theme5.ButtonSize
import app.theme5.ColorToken
import app.theme5.ScaleSize
import app.theme5.ScreenSize
import designsystem.foundation.ButtonDimens

/** The design tokens of the pager indicator dots. */
object GraphRoute {
    fun dotWidth() = ScreenSize.ExtraSmall

    fun dotHeight() = ScreenSize.ExtraSmall

    fun dotGap() = ScaleSize.ExtraSmall

    fun dotCornerShape() = ButtonDimens.create(ButtonSize.Full)

    fun dotColorToken() = ColorToken.TextPrimary
}
