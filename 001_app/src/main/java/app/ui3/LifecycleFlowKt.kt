/*
 * Collects a Flow only while a lifecycle is at least a given state, which is STARTED by default.
 * The activity and fragment entry points both delegate to launchCollectOnLifecycle, which launches
 * in the lifecycle's coroutine scope. There, repeatOnLifecycle restarts collection each time that
 * state is reached and cancels it when the lifecycle falls below it.
 */
package app.ui3

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private suspend fun <T> Lifecycle.collectFlowOnLifecycle(
    flow: Flow<T?>,
    minActiveState: Lifecycle.State,
    collector: suspend (T?) -> Unit
) {
    this.repeatOnLifecycle(minActiveState) {
        // collectLatest cancels an unfinished collector call when a newer value arrives.
        flow.collectLatest { collector(it) }
    }
}

fun <T> ComponentActivity.collectInActivity(
    flow: Flow<T?>,
    repeatOnLifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T?) -> Unit
) {
    this.lifecycle.launchCollectOnLifecycle(flow, repeatOnLifecycleState, block)
}

fun <T> Fragment.collectInFragment(
    flow: Flow<T?>,
    repeatOnLifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T?) -> Unit
) {
    // viewLifecycleOwner throws if the fragment has no view yet.
    this.viewLifecycleOwner.lifecycle.launchCollectOnLifecycle(flow, repeatOnLifecycleState, block)
}

fun <T> Lifecycle.launchCollectOnLifecycle(
    flow: Flow<T?>,
    repeatOnLifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T?) -> Unit
) {
    this.coroutineScope.launch {
        this@launchCollectOnLifecycle.collectFlowOnLifecycle(flow, repeatOnLifecycleState, block)
    }
}
