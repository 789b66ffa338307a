/*
 * Resolves a TextStyle2 token to a concrete Compose TextStyle by calling the matching getter on
 * AppTypography. The extension holds the mapping, and TypographyMapper only forwards to it.
 */
package designsystem

import androidx.compose.ui.text.TextStyle
import app.theme5.TextStyle2
import designsystem.AppTypography as Typography2

/**
 * Because the when is an expression with no else branch, adding a TextStyle2 value breaks
 * compilation here until a matching branch is added.
 */
fun Typography2.toTextStyle(value: TextStyle2): TextStyle {
    return when (value) {
        TextStyle2.Heading01 -> heading01()
        TextStyle2.Heading02 -> heading02()
        TextStyle2.Heading03 -> heading03()
        TextStyle2.Heading04 -> heading04()
        TextStyle2.Heading05 -> heading05()
        TextStyle2.Heading06 -> heading06()
        TextStyle2.Body01 -> body01()
        TextStyle2.Body02 -> body02()
        TextStyle2.Body03 -> body03()
        TextStyle2.Label01 -> label01()
        TextStyle2.Label02 -> label02()
        TextStyle2.Label03 -> label03()
        TextStyle2.Info01 -> info01()
        TextStyle2.Info02 -> info02()
        TextStyle2.Info03 -> info03()
    }
}

/** Resolves a text style token against a typography set. */
object TypographyMapper {
    /**
     * Gives callers that are not in the typography's receiver scope the same lookup in
     * plain-function form.
     */
    fun toTextStyle(typography: Typography2, value: TextStyle2): TextStyle = typography.toTextStyle(value)
}
