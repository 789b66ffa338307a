/*
 * Functions that return the app bar's colour, spacing and elevation tokens; only the bar height is
 * a fixed dp value, and the rest come from the shared scales.
 */
package ui.appbar2

import androidx.compose.ui.unit.dp
import app.theme5.ColorToken
import app.theme5.ContentSize
import app.theme5.ScreenSize

/** The design tokens of the top app bar. */
object TopAppBarTokens {
    fun gradientStart() = ColorToken.PageBackground
    fun contentColor() = ColorToken.TextPrimary
    fun shadowColor() = ColorToken.Shadow01
    fun buttonBackground() = ColorToken.Surface02
    fun appBarHeight() = 56.dp
    fun paddingTop() = ContentSize.Small
    fun paddingStart() = ContentSize.Large
    fun paddingEnd() = ContentSize.Large
    fun shadowElevation() = ScreenSize.ExtraSmall
}
