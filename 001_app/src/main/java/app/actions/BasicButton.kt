/*
 * Draws a button's shared clickable frame and its label row. BasicButton clips, fills, borders and
 * makes clickable a Row, and callers place content such as ButtonLabel inside it. ButtonLabel
 * shows one line of text with an optional icon before or after it. A single enabled flag picks the
 * container colour from ArdButtonColors and also switches the click off.
 */
package app.actions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.button.ArdButtonColors
import app.button.ButtonContent
import app.ui.theme.DimensionTokens
import designsystem.foundation.ButtonDimens

/** The clickable frame of every button: container colour, border, shape and padding. */
@Composable
internal fun BasicButton(
    onClick: () -> Unit,
    colors: ArdButtonColors,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    padding: PaddingValues = PaddingValues(),
    border: BorderStroke? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // One fully rounded shape drives the clip, background and border, so all three follow the same
    // outline.
    val shape = ButtonDimens.shape(DimensionTokens.fullStyle)
    // Clip comes before clickable so the press ripple stays inside the shape. Padding comes last
    // so it lies inside the filled, clickable area. Children sit 8 dp apart, centred on both axes.
    Row(
        modifier = modifier
            .clip(shape)
            .background(colors.containerColorFor(enabled), shape)
            .then(if (border != null) Modifier.border(border, shape) else Modifier)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(padding),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/** The label of a button, with its icon before or after it as [content] says. */
@Composable
internal fun ButtonLabel(content: ButtonContent, modifier: Modifier = Modifier) {
    // Draws both icon placements: a 20 dp image tinted with the content's icon colour and given no
    // content description.
    val icon: @Composable (Int, androidx.compose.ui.graphics.Color) -> Unit = { id, color ->
        Image(painterResource(id), null, Modifier.size(20.dp), colorFilter = ColorFilter.tint(color))
    }
    // Leading and trailing icons are separate content types, so at most one of the two calls
    // draws; any other content shows text alone.
    if (content is ButtonContent.LeadingIcon) icon(content.iconId, content.iconColor)
    // The modifier applies to the text only, not to the icons.
    Text(content.label, modifier, color = content.labelColor, style = MaterialTheme.typography.labelLarge, maxLines = 1)
    if (content is ButtonContent.TrailingIcon) icon(content.iconId, content.iconColor)
}
