package epg.ui

import androidx.compose.foundation.ScrollState

/**
 * Suspends while animating to the pixel offset index, not to an item position.
 */
suspend fun ScrollToCoroutine(state: ScrollState, index: Int) {
    state.animateScrollTo(index)
}
