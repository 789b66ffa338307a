package bottomBar

import app.theme5.ColorToken
import app.theme5.ContentSize
import app.theme5.ScaleSize
import app.theme5.TextStyle2
import designsystem.foundation.ButtonPadding

/** The design tokens of the bottom navigation bar and its items. */
object BottomBarTokens {
    fun surfaceToken() = ColorToken.Surface01

    fun paddingToken() = ButtonPadding.create(ContentSize.Small, ContentSize.ExtraSmall, ContentSize.Small, ContentSize.ExtraSmall)

    fun gapToken() = ScaleSize.ExtraExtraSmall

    fun typographyToken() = TextStyle2.Info02

    fun iconColorToken() = ColorToken.TextSecondary

    fun labelColorToken() = ColorToken.TextSecondary

    fun selectedIconColorToken() = ColorToken.ButtonTabActive

    fun selectedLabelColorToken() = ColorToken.TextPrimary
}
