/*
 * Draws one display-list button in one of three widget forms, chosen from which icons are present,
 * whether the label is blank and the pill and primary flags. A lone start icon with a blank label
 * becomes an icon button. Every other case builds one shared row content lambda and passes it
 * either to a filled button (primary pill) or to a text button. The text button gets a rounded
 * border when it is a pill, a drawn underline when it is primary, and neither otherwise. Clicks go
 * to the node's click method, and the disabled flag turns the widget off.
 */
package compose.nodes.input

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dpad.dpadFocusHighlight as focusHighlight
import de.briritra.elderio.lib.model.displayList.DisplayNodeButton
import elements.EldeRioIcon
import theme.LocalDimens

/**
 * Renders a [DisplayNodeButton] with the compose UI.
 *
 * There are four types of buttons:
 *  - Icon buttons
 *  - Text buttons
 *  - Pill buttons
 *  - buttons with start and / or end icons
 */
@Composable
fun ComposeNodeButton(button: DisplayNodeButton, modifier: Modifier = Modifier) {
    // An icon counts only when it is non-null and non-blank, so an empty or whitespace icon name
    // is treated as absent.
    val hasStartIcon = button.icon != null && button.icon!!.isNotBlank()
    val hasEndIcon = button.endIcon != null && button.endIcon!!.isNotBlank()
    // The icon-only form needs all three conditions: for example icon set, no end icon and content
    // " " gives an icon button, while any visible label falls through to the row layout.
    if (hasStartIcon && (!hasEndIcon) && button.content.isBlank()) {
        IconButton(
            modifier = modifier.focusHighlight(),
            onClick = button::click,
            enabled = !button.disabled
        ) {
            EldeRioIcon(button.icon, modifier, button.ariaLabel)
        }
    } else {
        // The content is chosen once here and reused by both button branches below, so layout
        // changes apply to pill and text buttons alike.
        val content: @Composable RowScope.() -> Unit = when {
            hasStartIcon || hasEndIcon -> {
                {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        if (hasStartIcon) EldeRioIcon(button.icon, modifier, button.ariaLabel, size = LocalDimens.current.iconSizeButton)
                        // This style gives a two-line label: the content is cut to one line with
                        // an ellipsis and made bold only for primary non-pill buttons, with a
                        // dimmed fixed icon and caption below it.
                        if (button.buttonStyle == "chromecastTarget") {

                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Text(
                                    button.content, fontSize = LocalDimens.current.fontSizeButton,
                                    fontWeight = if (button.primary && !button.pill) FontWeight.Bold else null,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )

                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start,
                                    modifier = Modifier.alpha(0.8f)
                                ) {
                                    EldeRioIcon("elderio-icon-chromecast", size = 16.dp)
                                    Text("Google Cast", fontSize = 14.sp, fontWeight = FontWeight.Normal, maxLines = 1)
                                }
                            }
                        } else {
                            Text(
                                button.content, fontSize = LocalDimens.current.fontSizeButton,
                            )
                        }
                        if (hasEndIcon) {
                            Spacer(Modifier.weight(1f))
                            EldeRioIcon(button.endIcon, modifier, button.ariaLabel, size = LocalDimens.current.iconSizeButton)
                        }
                    }
                }
            }
            else -> {
                { Text(button.content) }
            }
        }
        // CornerSize with an Int is a percentage, so 50 rounds the ends fully and 0 gives square
        // corners. The same shape is also given to the focus highlight so it matches the outline.
        val shape = if (button.pill) MaterialTheme.shapes.small.copy(CornerSize(50))
        else MaterialTheme.shapes.small.copy(CornerSize(0))

        // Every other button keeps its natural width and gets 8dp of space after it.
        val curModifier = if(!button.pill && hasEndIcon) modifier.fillMaxWidth() else modifier.padding(end = 8.dp)
        // Only a button that is both primary and a pill uses the filled widget. Every other
        // combination goes to the text button branch.
        if (button.primary && button.pill) { // Pill button

            Button(
                modifier = curModifier.focusHighlight(shape = shape),
                onClick = button::click,
                enabled = !button.disabled,
                shape = shape,
                contentPadding = PaddingValues(
                    start = if (hasStartIcon) 2.dp else LocalDimens.current.iconSizeButton /2,
                    top = 0.dp,
                    end = if (hasEndIcon) 2.dp else LocalDimens.current.iconSizeButton /2,
                    bottom = 0.dp,
                ),
                content = content,
            )
        } else {
            // The pill border below takes its colour from these same colours for the current
            // enabled state, so a disabled pill's border follows the disabled text colour.
            val colors = ButtonDefaults.textButtonColors(contentColor= MaterialTheme.colors.onSurface)
            val primaryColor = MaterialTheme.colors.primary

            val pillModifier = if (button.pill)
                curModifier.border(
                    width = 2.dp,
                    color = colors.contentColor(enabled = !button.disabled).value,
                    shape = MaterialTheme.shapes.small.copy(CornerSize(50)),
                ) else if (button.primary)
                // Primary button gets an underline
                curModifier.drawBehind {
                    // The 4dp stroke is centred half a stroke above the bottom, so it ends flush
                    // with the bottom edge. With density 1 and height 48px, y is 46 and the line
                    // runs from 8px to width minus 8px.
                    val strokeWidth = 4.dp.toPx()
                    val y = size.height - strokeWidth / 2
                    val x = 8.dp.toPx()

                    drawLine(
                        primaryColor,
                        Offset(x, y),
                        Offset(size.width - x, y),
                        strokeWidth
                    )
                } else curModifier

            // When there are no icons the default text button padding is used. Otherwise each side
            // gets 2dp if it holds an icon and half the button icon size if it does not, for
            // example 12dp when that size is 24dp.
            val noText = !hasStartIcon && !hasEndIcon
            TextButton(
                modifier = pillModifier.widthIn(1.dp).focusHighlight(shape = shape),
                onClick = button::click,
                enabled = !button.disabled,
                colors = colors,
                contentPadding = if (noText) ButtonDefaults.TextButtonContentPadding else PaddingValues(
                    start = if (hasStartIcon) 2.dp else LocalDimens.current.iconSizeButton / 2,
                    top = 0.dp,
                    end = if (hasEndIcon) 2.dp else LocalDimens.current.iconSizeButton / 2,
                    bottom = 0.dp,
                ),
                content = content,
            )
        }
    }
}
