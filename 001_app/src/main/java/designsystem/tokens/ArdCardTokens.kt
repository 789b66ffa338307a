package designsystem.tokens

import app.theme5.ColorToken
import app.theme5.ScreenSize

/** The design tokens of a clickable card's shadow. */
object ArdCardTokens {
    val shadowColor = ColorToken.Shadow01

    val shadowElevation = ScreenSize.ExtraSmall
}
