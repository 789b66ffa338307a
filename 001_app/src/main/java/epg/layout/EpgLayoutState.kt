/*
 * The guide grid's two scroll positions are kept together. The composable below saves both across
 * recreation. The aliased getters and functions return the same two ScrollState objects.
 */
package epg.layout

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Scroll positions of the guide grid: time runs along x, channels along y.
 */
class EpgLayoutState(
    val timeScroll: ScrollState = ScrollState(0),
    val channelScroll: ScrollState = ScrollState(0),
) {
    val timeScrollTarget: ScrollState get() = timeScroll
    val scrollState: ScrollState get() = channelScroll

    fun horizontalScrollState(): ScrollState = timeScroll

    fun verticalScrollState(): ScrollState = channelScroll

    /**
     * This suspends until the scroll ends, so it must be called from a coroutine.
     */
    suspend fun scrollTo(target: ScrollState, value: Int) {
        target.scrollTo(value)
    }
}

@Composable
fun rememberEpgLayoutState(): EpgLayoutState {
    val time = rememberSaveable(saver = ScrollState.Saver) { ScrollState(0) }
    val channel = rememberSaveable(saver = ScrollState.Saver) { ScrollState(0) }
    // The wrapper is keyed on both states, so it is rebuilt only when a saved state object is
    // replaced.
    return remember(time, channel) { EpgLayoutState(time, channel) }
}
