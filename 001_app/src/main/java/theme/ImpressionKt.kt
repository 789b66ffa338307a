package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Impression state provided to descendants; null when none is provided.
 */
val localImpressionState: ProvidableCompositionLocal<ImpressionState?> = compositionLocalOf { null }

/**
 * Reports the position of this element to [impressionState] and calls [onImpression]
 * whenever the state emits [key].
 */
fun Modifier.impressionModifier(
    key: Any,
    impressionState: ImpressionState,
    onImpression: (key: Any) -> Unit,
): Modifier {
    return this.composed(
        inspectorInfo = {
            properties["key"] = key
        },
    ) {
        val view = LocalView.current
        // Keyed on key and impressionState, so a change to either cancels the old collector and
        // starts a new one.
        LaunchedEffect(key, impressionState) {
            impressionState.flow()
                .collect { k ->
                    if (key == k) {
                        onImpression(key)
                    }
                }
        }
        // Removes the entry when the element leaves composition or its key changes, so stale keys
        // stay out of the state.
        DisposableEffect(key) {
            onDispose {
                impressionState.remove(key)
            }
        }
        onGloballyPositioned { coordinates ->
            val boundsInView = coordinates.boundsInWindow()
            // Visible area of the hosting view, reported with the element's window bounds so the
            // state can compare them.
            val viewRect = android.graphics.Rect()
            view.getGlobalVisibleRect(viewRect)
            val rect = viewRect.toComposeRect()

            impressionState.report(key, coordinates.size, boundsInView, rect)
        }
    }
}

/**
 * Tracks impressions using the provided impression state, or a remembered one if none is provided.
 */
fun Modifier.trackImpression(
    key: Any,
    onImpression: (key: Any) -> Unit,
): Modifier {
    return this.composed {
        // Without a provided state, each element remembers its own tracker, so impressions are not
        // shared across elements.
        val impressionState = localImpressionState.current ?: rememberImpressionState()
        this.impressionModifier(key, impressionState, onImpression)
    }
}

@Composable
fun rememberImpressionState(): ImpressionState {
    val lifecycle = LocalLifecycleOwner.current
    return remember { ImpressionTracker(lifecycle.lifecycle) }
}
