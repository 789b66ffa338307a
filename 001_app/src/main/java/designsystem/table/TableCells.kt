/*
 * Composables that draw four kinds of table cell: header text, a link with a trailing icon, a logo
 * icon, and plain text. Each one chains end and bottom padding from TableCellTokens onto the
 * caller's modifier, so no cell adds start or top padding. Typography and the logo tint come from
 * the same tokens, while the text colors are passed in by the caller.
 */
package designsystem.table

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.designsystem.typographyValue
import designsystem.ButtonIcons
import designsystem.currentColor
import designsystem.currentPadding

@Composable
fun HeaderTableCell(
    title: String,
    textColor: Color,
    modifier: Modifier = Modifier,
    side: Side = Side.LEFT,
) {
    // Read once here because it is used only as the bottom padding.
    val verticalPadding = TableCellTokens.verticalPadding.currentPadding
    Text(
        text = title, modifier = modifier
            .padding(
            end = TableCellTokens.horizontalPadding.currentPadding,
            bottom = verticalPadding
        ), color = textColor,
        textAlign = when (side) {
            // Start and End follow layout direction, so in a right-to-left locale LEFT aligns the
            // text to the right edge.
            Side.LEFT -> TextAlign.Start
            Side.RIGHT -> TextAlign.End
        },
        style = TableCellTokens.headerTypography.typographyValue
    )

}

@Composable
fun LinkTableCell(
    linkText: String,
    linkColor: Color,
    modifier: Modifier = Modifier,
) {
    // Centering vertically keeps the icon level with the link text even when the two have
    // different heights.
    Row(
        modifier = modifier
            .padding(
                end = TableCellTokens.horizontalPadding.currentPadding,
                bottom = TableCellTokens.verticalPadding.currentPadding
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = linkText,
            color = linkColor,
            style = TableCellTokens.linkTypography.typographyValue
        )

        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the link text; tinting it with linkColor keeps it matched to the text.
        Icon(
            painter = painterResource(ButtonIcons.link),
            contentDescription = null,
            tint = linkColor
        )
    }
}

@Composable
fun LogoTableCell(
    logo: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .padding(
                end = TableCellTokens.horizontalPadding.currentPadding,
                bottom = TableCellTokens.verticalPadding.currentPadding
            ), contentAlignment = Alignment.TopStart,
    ) {
        // logo is a drawable resource id, and the tint from TableCellTokens.logoColor replaces the
        // drawable's own colors.
        Icon(
            painter = painterResource(id = logo),
            contentDescription = contentDescription,
            tint = TableCellTokens.logoColor.currentColor
            )
    }
}

@Composable
fun TextTableCell(
    text: String,
    textColor: Color,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier.padding(
            end = TableCellTokens.horizontalPadding.currentPadding,
            bottom = TableCellTokens.verticalPadding.currentPadding
        ),
        color = textColor,
        style = TableCellTokens.textTypography.typographyValue
    )
}
