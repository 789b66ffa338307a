/*
 * Renders a select control: a one-line bold label on the left and, on the right, a clickable box
 * showing the current value with an underline and an expand icon. Clicking the box toggles a local
 * expanded flag, which opens a dropdown built from node.values. Picking an option calls
 * node.optionSelected and closes the menu. The displayed value is read from node.selectedIndex
 * rather than kept locally, and one remembered FocusRequester links the selected menu item to the
 * SideEffect that focuses it.
 */
package compose.nodes.input

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dpad.clearSemantics
import app.dpad.dpadFocusHighlight
import de.briritra.elderio.lib.R
import de.briritra.elderio.lib.model.displayList.DisplayNodeSelect

@Composable
fun ComposeNodeSelect(node: DisplayNodeSelect, modifier: Modifier = Modifier) {
    // Local to this composable and kept across recompositions; the menu starts closed each time
    // the control enters composition.
    var expanded by remember { mutableStateOf(value = false) }
    // Remembered so that the instance attached to the selected item is the same one the SideEffect
    // later calls; a fresh requester per recomposition would break that link.
    val focusRequester = remember { FocusRequester() }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = node.content,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.clearSemantics()
        )
        // The box holds the click handler and the accessibility description, so the value, the
        // underline and the icon all act as one target.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .dpadFocusHighlight()
                .clickable {
                    // Toggling rather than setting to true lets a second click on the box close an
                    // open menu.
                    expanded = !expanded
                }
                .semantics {
                    contentDescription = node.content
                }
        ) {
            Row(
                modifier = Modifier.padding(6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                val color = MaterialTheme.colors.primary
                // An index outside values falls back to "-"; for example, selectedIndex -1, or 3
                // with three values, shows "-".
                Text(
                    text = node.values.getOrElse(index = node.selectedIndex) { "-" },
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(
                            start = 6.dp,
                            bottom = 3.dp
                        )
                        .drawBehind {
                            // Underline drawn along the bottom edge of the selected value.
                            val strokeWidth = 4.dp.toPx()
                            // The line's centre sits half a stroke above the bottom, so the whole
                            // stroke stays inside the text bounds; with a height of 40px and a
                            // 10px stroke, y is 35 and the line covers 30 to 40.
                            val y = size.height - strokeWidth / 2
                            drawLine(
                                color = color,
                                start = Offset(x = 0f, y = y),
                                end = Offset(x = size.width, y = y),
                                strokeWidth = strokeWidth
                            )
                        }
                )
                // Declared inside the clickable box, so the menu is anchored to it rather than to
                // the label.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    modifier = Modifier.background(color = MaterialTheme.colors.background)
                ) {
                    // An option is listed when showDisabledOptions is set or its enabled flag is
                    // true. Missing enabled entries count as false: with three values and two
                    // flags, the third option is hidden unless disabled options are shown, and
                    // then it appears disabled.
                    node.values.forEachIndexed { index, item ->
                        if (node.showDisabledOptions || node.enabled.getOrElse(index = index) { false }) {
                            DropdownMenuItem(
                                onClick = {
                                    node.optionSelected(index)
                                    expanded = false
                                },
                                enabled = node.enabled.getOrElse(index = index) { false },
                                modifier = Modifier
                                    .then(
                                        if (node.selectedIndex == index) {
                                            // Only the item at selectedIndex carries the
                                            // requester, so at most one node is bound to it.
                                            Modifier.focusRequester(focusRequester = focusRequester)
                                        } else {
                                            Modifier
                                        }
                                    )
                                    .dpadFocusHighlight()
                            ) {
                                Text(text = item)
                            }
                        }
                    }
                    // Moves focus to the selected option while the menu is open.
                    SideEffect {
                        // The requester is attached only to the option at selectedIndex, so an
                        // index outside values or a hidden option leaves no item carrying it; this
                        // check skips requestFocus in that case and while the menu is closed.
                        if (expanded && node.selectedIndex in node.values.indices &&
                            (node.showDisabledOptions || node.enabled.getOrElse(index = node.selectedIndex) { false })
                        ) {
                            focusRequester.requestFocus()
                        }
                    }
                }
                // Has a null description because the enclosing box already exposes node.content.
                Icon(
                    painter = painterResource(id = R.drawable.expand_more),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                )
            }
        }
    }
}
