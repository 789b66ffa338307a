/*
 * Each function returns a token, not a value, and the theme resolves it later. Through
 * ButtonStyleStore.resolve, ButtonChipDefault becomes the surface colour and ButtonChipActive
 * becomes primary. TextPrimaryInvert becomes background, Separator becomes divider and Shadow01
 * becomes shadow. A selected chip's border uses its container token, so the border takes the fill
 * colour.
 */
package designsystem.tokens

import app.theme5.ButtonSize
import app.theme5.ColorToken
import app.theme5.ContentSize
import app.theme5.ScreenSize
import app.theme5.TextStyle2
import designsystem.foundation.ButtonDimens
import designsystem.foundation.ButtonPadding

/** The design tokens of a selectable chip, normal and selected. */
object ChipTokens {
    fun shapeToken() = ButtonDimens.create(ButtonSize.Full)

    fun borderWidthToken() = ScreenSize.ExtraSmall

    fun heightToken() = ScreenSize.ExtraExtraLarge

    fun shadowElevationToken() = ScreenSize.ExtraSmall

    /**
     * The padding is Medium at start and end and ExtraSmall at top and bottom.
     */
    fun paddingToken() = ButtonPadding.create(ContentSize.Medium, ContentSize.ExtraSmall, ContentSize.Medium, ContentSize.ExtraSmall)

    fun labelTypographyToken() = TextStyle2.Label02

    fun containerColorToken() = ColorToken.ButtonChipDefault

    fun labelColorToken() = ColorToken.TextPrimary

    fun borderColorToken() = ColorToken.Separator

    fun shadowColorToken() = ColorToken.Shadow01

    fun selectedContainerColorToken() = ColorToken.ButtonChipActive

    fun selectedLabelColorToken() = ColorToken.TextPrimaryInvert

    fun selectedBorderColorToken() = ColorToken.ButtonChipActive

    fun selectedShadowColorToken() = ColorToken.Shadow01
}
