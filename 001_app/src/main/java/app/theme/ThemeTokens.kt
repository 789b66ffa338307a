/*
 * Holds shared theme tokens: two accent colors, white at 40 percent alpha and an extra-small shape
 * size.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import app.theme5.ColorToken
import app.theme5.ScreenSize

object ThemeTokens {
    val accent04Color = ColorToken.Accent04Temp2
    val accent06Color = ColorToken.Accent06Temp2

    val translucentWhite = Color(0xFFFFFFFF).copy(0.4f)

    val extraSmallShape = ScreenSize.ExtraSmall
}
