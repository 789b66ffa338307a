package ui.appbar2

import app.theme5.ColorToken

/** The colour tokens of the top app bar's buttons. */
object AppBarPalette {
    fun iconColor() = ColorToken.Surface02
}
