/*
 * Turns a Compose key event into either a focus move or a short animated scroll of a ScrollState.
 * The key is first mapped by findFocusDirection and tried on the FocusManager. Only when that
 * fails do the up and down arrows scroll. The scroll runs in the given coroutine scope, so the
 * handler returns at once while the animation continues.
 */
package app.dpad

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import app.elderio.util.dpToPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DpadKeyHandler(
    private val focusManager: FocusManager,
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope,
) : (ComposeKeyEvent) -> Boolean {
    /**
     * Because the class implements the function type, an instance can be passed straight to
     * onKeyEvent.
     */
    override fun invoke(event: ComposeKeyEvent) = this.handleKey(event)

    // Moves focus first; if focus cannot move, scrolls up or down by 50 dp.
    fun handleKey(event: ComposeKeyEvent): Boolean {
        // Only key-down counts, so the matching key-up never moves focus or scrolls a second time.
        if (event.type == KeyEventType.KeyDown) {
            val focusDirection = findFocusDirection(event)
            if (focusDirection != null && focusManager.moveFocus(focusDirection)) {
                return true
            }

            when (event.key) {
                Key.DirectionDown ->
                    if (scrollState.value < scrollState.maxValue) {
                        // The bound check reads the position before scrolling, so a press 10 px
                        // short of maxValue still starts the 50 dp animation, and ScrollState
                        // clamps it at the end.
                        coroutineScope.launch { scrollState.animateScrollBy(50.dpToPx()) }
                        return true
                    }
                Key.DirectionUp ->
                    if (scrollState.value > 0) {
                        coroutineScope.launch { scrollState.animateScrollBy((-50).dpToPx()) }
                        return true
                    }
            }
        }

        // False leaves the event to other handlers, as for key-up, unmapped keys, or a scroll
        // already at its end.
        return false
    }
}
