/*
 * Exposes a StateFlow of UiState driven by trigger events: each event cancels the running flow
 * through transformLatest, calls createFlow() anew and folds its output through withLoadingState.
 */
package app.state2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class StateHolder(
    private val scope: CoroutineScope,
    started: SharingStarted,
    initialValue: UiState,
    createFlow: () -> Flow<app.state.UiState<*>>,
) : StateHolderBase {
    override val state: StateFlow<UiState>

    private val events = MutableSharedFlow<Unit>(replay = 1)

    init {
        // The replayed first event makes collection run createFlow immediately, without a call to
        // start().
        events.tryEmit(Unit)
        state = events.transformLatest { emitAll(createFlow()) }
                .withLoadingState()
                .stateIn(
                    scope = scope,
                    started = started,
                    initialValue = initialValue,
                )
    }

    /**
     * Each call reruns createFlow. Because the scan sits after transformLatest, existing Data
     * keeps its value and only sets isLoading instead of resetting to Loading.
     */
    override fun start() {
        scope.launch {
            events.emit(Unit)
        }
    }
}
