/*
 * Draws a themed pop-up menu and the clickable rows placed inside it, styled from
 * ContextMenuTokens values. Those values are resolved through ColorTokens, ButtonDimens,
 * ButtonPadding, currentSize and currentPadding. ContextMenu wraps Material3 DropdownMenu and
 * passes expanded, onDismissRequest, scrollState and content straight through, adding only its
 * container styling. ContextMenuItem builds one Row that can be placed in that content column: an
 * optional leading icon, a label, and an optional trailing icon.
 */
package contextmenu

import androidx.annotation.DrawableRes
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.designsystem.getTypographyValue
import designsystem.ColorTokens
import designsystem.currentPadding
import designsystem.currentSize
import designsystem.foundation.ButtonDimens
import designsystem.foundation.ButtonPadding

@Composable
fun ContextMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The shape is resolved once and reused for background, clip and border, so all three follow
    // the same outline.
    val shape = ButtonDimens.currentShape(ContextMenuTokens.containerShape())
    // The caller's modifier comes first, so its modifiers wrap these. The border is added after
    // clip, so it is drawn inside the clipped shape. widthIn keeps the menu at least minWidth wide
    // even when the items are narrower.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier
            .background(ColorTokens.currentColor(ContextMenuTokens.containerColor()), shape)
            .clip(shape)
            .border(
                width = currentSize(ContextMenuTokens.borderWidth()),
                color = ColorTokens.currentColor(ContextMenuTokens.borderColor()),
                shape = shape
            )
            .widthIn(min = ContextMenuTokens.minWidth()),
        scrollState = scrollState,
        content = content
    )
}

@Composable
fun ContextMenuItem(
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    @DrawableRes
    leadingIcon: Int? = null,
    @DrawableRes
    trailingIcon: Int? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // clickable comes before padding, so the whole row, padding included, takes touches and shows
    // the ripple. fillMaxWidth stretches each row to the menu width. sizeIn keeps the row at least
    // minHeight tall.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = onClick
            )
            .fillMaxWidth()
            .sizeIn(minHeight = ContextMenuTokens.minHeight())
            .padding(ButtonPadding.currentPadding(ContextMenuTokens.itemPadding())),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn only when a drawable id is given. Its null contentDescription makes
        // accessibility services skip it, so the label alone describes the row.
        leadingIcon?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.size(currentSize(ContextMenuTokens.iconSize())),
                tint = ColorTokens.currentColor(ContextMenuTokens.iconColor()),
            )
        }
        // weight(1f, fill = false) caps the label at the width left over, so a long label cannot
        // push the trailing icon out. With fill = false the label does not stretch, so the
        // trailing icon sits right after the text. Spacing is added only on the side that has an
        // icon; with no leading icon the start padding is 0.dp.
        Box(
            modifier = Modifier
                .weight(1f, fill = false)
                .padding(
                    start = if (leadingIcon != null) {
                        currentPadding(ContextMenuTokens.iconSpacing())
                    } else 0.dp,
                    end = if (trailingIcon != null) {
                        currentPadding(ContextMenuTokens.iconSpacing())
                    } else 0.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = label,
                color = ColorTokens.currentColor(ContextMenuTokens.labelColor()),
                style = ContextMenuTokens.labelTypography().getTypographyValue()
            )
        }
        // The trailing icon uses the same size and tint tokens as the leading one, so both icons
        // match.
        trailingIcon?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.size(currentSize(ContextMenuTokens.iconSize())),
                tint = ColorTokens.currentColor(ContextMenuTokens.iconColor()),
            )
        }
    }
}
