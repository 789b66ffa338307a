/*
 * Handles D-pad keys for one channel cell of the guide grid. It consumes the four arrow keys and
 * moves Compose focus in the pressed direction. For left and right it may also animate the
 * layout's horizontal scroll by one column width. dpadNavigation builds one listener per cell, so
 * each listener holds its own cell index. The work runs in a coroutine on the given scope because
 * animateScrollBy suspends.
 */
package epg.ui

import epg.layout.EpgLayoutState
import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalFocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2
import logging.Logs

internal class DpadKeyListener(
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val layoutState: EpgLayoutState,
    private val index: Int
) : (KeyEvent) -> Boolean {

    override fun invoke(event: KeyEvent): Boolean {
        return onKeyEvent(event.nativeKeyEvent)
    }

    private fun onKeyEvent(event: AndroidKeyEvent): Boolean {
        // Keys outside dpadKeyCodes are not consumed, so other handlers still receive them.
        if (!dpadKeyCodes.contains(event.keyCode)) return false
        // Only key-down starts a move; the key-up of an arrow key is still consumed, since the
        // method returns true, but it does nothing.
        if (KeyEvent(event).type == KeyEventType.KeyDown) {
            scope.launch {
                // withScroll is the column step: 0 for up and down, -1 for left, +1 for right.
                val (direction, withScroll) = when (event.keyCode) {
                    AndroidKeyEvent.KEYCODE_DPAD_UP -> Pair(FocusDirection.Up, 0)
                    AndroidKeyEvent.KEYCODE_DPAD_DOWN -> Pair(FocusDirection.Down, 0)
                    AndroidKeyEvent.KEYCODE_DPAD_LEFT -> Pair(FocusDirection.Left, -1)
                    AndroidKeyEvent.KEYCODE_DPAD_RIGHT -> Pair(FocusDirection.Right, +1)
                    else -> return@launch
                }
                // If the focus move fails, the error is logged and the scroll check below still
                // runs.
                try {
                    focusManager.moveFocus(direction)
                } catch (e: Exception) {
                    Logger2.logError(Logs.defaultTarget(), e, "dpadNavigation: failed in dir $direction", "DpadNav")
                }
                // Horizontal moves scroll the row by one item once the target nears the viewport edge
                if (withScroll != 0) {
                    // The wide, non-large-tablet column width is used both for the edge test and
                    // as the scroll step.
                    val width = channelColumnWidth(isWide = true, isLargeTablet = false)
                    val currentOffset = layoutState.scrollState.value
                    val targetCharId = index + withScroll
                    val targetOffset = targetCharId * width
                    val adjustOffset = targetOffset - currentOffset
                    // Example with width 100 and scroll 150: moving right from index 3 gives
                    // target 400 and adjust 250 > 150, so the row scrolls by +100; moving left
                    // gives target 200 and adjust 50 < 100, so it scrolls by -100.
                    val shouldScroll = withScroll == +1 && adjustOffset > 1.5 * width
                            || withScroll == -1 && adjustOffset < width
                    if (shouldScroll) {
                        val charOffset = withScroll * width
                        layoutState.scrollState.animateScrollBy(charOffset.toFloat())
                    }
                }
            }
        }
        return true
    }

}

/** [modifier] with the D-pad handling of the grid cell of channel [index]. */
internal fun dpadNavigation(modifier: Modifier, layoutState: EpgLayoutState, scope: CoroutineScope, index: Int): Modifier =
    modifier.composed { onKeyEvent(DpadKeyListener(scope, LocalFocusManager.current, layoutState, index)) }
