/*
 * Renders a text input display node as plain text wrapping its content, with no editable field or
 * input handling.
 */
package compose.nodes.input

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import de.briritra.elderio.lib.model.displayList.DisplayNodeTextInput

@Composable
fun composeTextInput(
    input: DisplayNodeTextInput,
    modifier: Modifier = Modifier,
) {
    Text(modifier = modifier, text = "TextInput(${input.content})")
}
