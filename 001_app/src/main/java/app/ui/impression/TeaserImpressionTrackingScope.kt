package app.ui.impression

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.LifecycleResumeEffect

/**
 * Provides the impression tracking state for teasers. The state is recreated on every lifecycle
 * pause, so each impression is tracked only once while the lifecycle stays resumed.
 */
@Composable
fun TeaserImpressionTrackingScope(content: @Composable () -> Unit) {
    // Kept in mutable state so that swapping the instance recomposes the provider and nodes see
    // the new state.
    var impressionState by remember { mutableStateOf(ImpressionState()) }
    LifecycleResumeEffect(Unit) {
        // A fresh state on pause lets every key fire again after the next resume.
        onPauseOrDispose { impressionState = ImpressionState() }
    }

    CompositionLocalProvider(LocalImpressionState provides impressionState, content)
}
