/*
 * Plain functions that return tokens from the shared size, colour and text-style scales, plus
 * three fixed dp values; nothing is computed or cached.
 */
package tokens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme5.ColorToken
import app.theme5.ContentSize
import app.theme5.ScaleSize
import app.theme5.TextStyle2
import designsystem.foundation.AspectRatio

/** The design tokens of the premium teaser: image formats, paddings, gaps, colours and text styles. */
object TeaserTokens {
    fun contentPadding() = ContentSize.Medium

    fun textTopPadding() = ContentSize.Small

    fun imageAspectRatio() = AspectRatio.PORTRAIT

    fun expandedImageAspectRatio() = AspectRatio.WIDESCREEN

    /**
     * rowOverlapWide is 16 dp smaller: 32 dp against 48 dp.
     */
    fun rowOverlap(): Dp = 48.dp

    fun rowOverlapWide(): Dp = 32.dp

    /**
     * A fixed 16 dp, while compactRowBottomPadding uses a content-size token instead.
     */
    fun rowBottomPadding(): Dp = 16.dp

    fun compactRowBottomPadding() = ContentSize.Medium

    fun rowItemGap() = ScaleSize.Small

    fun titleSubtitleGap() = ScaleSize.ExtraSmall

    fun backgroundColor() = ColorToken.Surface02

    fun titleColor() = ColorToken.TextPrimary

    fun subtitleColor() = ColorToken.TextSecondary

    fun titleTypography() = TextStyle2.Heading03

    fun subtitleTypography() = TextStyle2.Body02
}
