/*
 * Supplies the base TextStyle that every style set copies: Typography2's font family, font padding
 * turned off, and extra line height centred with nothing trimmed.
 */
package app.theme5

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle

private val lineHeightStyle = LineHeightStyle(
    alignment = LineHeightStyle.Alignment.Center,
    trim = LineHeightStyle.Trim.None
)

val defaultTextStyle = TextStyle.Default.copy(
    fontFamily = Typography2.fontFamily,
    platformStyle = PlatformTextStyle(
        includeFontPadding = false
    ),
    lineHeightStyle = lineHeightStyle
)
