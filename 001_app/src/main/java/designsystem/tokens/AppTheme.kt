package designsystem.tokens

import app.theme5.ColorToken
import app.theme5.ScaleSize
import app.theme5.TextStyle2

/** The tokens of a titled swiper row: the title's colour and text style and the row's gaps. */
object AppTheme {
    val colors = ColorToken.TextPrimary

    val typography = TextStyle2.Heading04

    val gapSmall = ScaleSize.Small

    val gapMedium = ScaleSize.Medium
}
