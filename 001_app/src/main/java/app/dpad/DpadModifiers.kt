/*
 * Compose modifiers that make D-pad and keyboard use visible and workable. One paints a highlight
 * while an element or its children hold focus or are interacted with. Another routes key events
 * through DpadKeyHandler to move focus or scroll. findFocusDirection maps keys to the focus
 * directions that handler tries. Both modifiers use composed so each element keeps its own
 * remembered state.
 */
package app.dpad

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

fun Modifier.dpadFocusHighlight(
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = RectangleShape,
    border: Boolean = false
): Modifier = composed {
    // A remembered private source is passed to nothing else, so without a caller's source no
    // press, hover or drag ever reaches it.
    val finalInteractionSource = interactionSource ?: remember { MutableInteractionSource() }
    // This is also true while a child holds focus, so a container lights up around its focused
    // item.
    val hasFocus = remember { mutableStateOf(false) }

    val isFocused by finalInteractionSource.collectIsFocusedAsState()
    val isPressed by finalInteractionSource.collectIsPressedAsState()
    val isHovered by finalInteractionSource.collectIsHoveredAsState()
    val isDragged by finalInteractionSource.collectIsDraggedAsState()
    val color = MaterialTheme.colors.primary
    val borderColor = MaterialTheme.colors.primaryVariant

    this
        .onFocusChanged { hasFocus.value = it.hasFocus }
        .then(
            if (hasFocus.value || isFocused || isHovered || isPressed || isDragged) {
                // When border is true, the primary-coloured fill is replaced by a 2 dp
                // primaryVariant outline; both follow the given shape.
                if (border) {
                    Modifier.border(2.dp, borderColor, shape)
                } else {
                    Modifier.background(color, shape)
                }
            } else {
                Modifier
            }
        )
}

/**
 * Modifier for scrolling content vertically with the D-pad.
 */
fun Modifier.dpadVerticalScrolling(
    controlledScrollState: ScrollState,
): Modifier = composed {
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // Keying on all three inputs builds a new handler when any of them changes, and reuses it
    // across other recompositions.
    val keyHandler = remember(focusManager, controlledScrollState, coroutineScope) { DpadKeyHandler(focusManager, controlledScrollState, coroutineScope) }

    // Key events reach this after focused children, so a child that consumes a key keeps it from
    // the handler.
    onKeyEvent(keyHandler)
}

/**
 * Returns null for every other key, which DpadKeyHandler treats as no focus move.
 */
fun findFocusDirection(keyEvent: KeyEvent): FocusDirection? {
    return when (keyEvent.key) {
        Key.Tab -> if (keyEvent.isShiftPressed) FocusDirection.Previous else FocusDirection.Next
        Key.DirectionRight -> FocusDirection.Right
        Key.DirectionLeft -> FocusDirection.Left
        Key.DirectionUp -> FocusDirection.Up
        Key.DirectionDown -> FocusDirection.Down
        // Centre, Enter and NumPad Enter ask to enter a focused group, while Back and Escape below
        // ask to leave it.
        Key.DirectionCenter, Key.Enter, Key.NumPadEnter -> FocusDirection.Enter
        Key.Back, Key.Escape -> FocusDirection.Exit
        else -> null
    }
}
