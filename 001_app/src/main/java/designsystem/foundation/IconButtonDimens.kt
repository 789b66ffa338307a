package designsystem.foundation

import app.theme5.ButtonSize
import app.theme5.ScreenSize

/** The design tokens of the icon buttons: container, icon, border, shadow and corners. */
object IconButtonDimens {
    fun containerSize() = ScreenSize.ExtraExtraLarge

    fun iconSize() = ScreenSize.Large

    fun borderWidth() = ScreenSize.ExtraSmall

    fun shadowOffset() = ScreenSize.ExtraSmall

    fun containerShape() = ButtonDimens.create(ButtonSize.Full)
}
