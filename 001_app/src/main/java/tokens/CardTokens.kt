package tokens

import app.theme5.ScreenSize

/** The design tokens of the stage cards. */
object CardTokens {
    object Default {
        val bottomPadding = ScreenSize.Medium
    }
}
