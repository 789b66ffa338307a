package app.dpad

import androidx.compose.foundation.focusable as foundationFocusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Makes the node reachable with the D-pad and highlights it in [shape] while it holds focus. */
fun Modifier.focusable(
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = RectangleShape,
): Modifier = dpadFocusHighlight(interactionSource, shape).foundationFocusable(interactionSource = interactionSource)
