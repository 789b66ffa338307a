/*
 * Renders a checkbox display node as plain text wrapping its content, with no interactive control
 * or checked state shown.
 */
package compose.nodes.input

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import de.briritra.elderio.lib.model.displayList.DisplayNodeCheckbox

@Composable
fun composeCheckbox(
    checkbox: DisplayNodeCheckbox,
    modifier: Modifier = Modifier,
) {
    Text(modifier = modifier, text = "Checkbox(${checkbox.content})")
}
