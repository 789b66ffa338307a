/*
 * These are fixed tokens for table cells: padding steps, text styles for header, link and body
 * text, and the logo's colour token.
 */
package designsystem.table

import app.theme5.ColorToken
import app.theme5.ContentSize
import app.theme5.TextStyle2

/** The design tokens of table cells. */
object TableCellTokens {
    val verticalPadding = ContentSize.Small
    val horizontalPadding = ContentSize.Medium
    val headerTypography = TextStyle2.Label01
    val linkTypography = TextStyle2.Info01
    val textTypography = TextStyle2.Info02
    val logoColor = ColorToken.TextPrimary
}
