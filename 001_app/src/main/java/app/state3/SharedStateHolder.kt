/*
 * Turns submitted values into a StateFlow of UiState. submit emits each value into a shared flow
 * from a coroutine in scope. Each value builds an event flow, mapped through toUiStateFlow and
 * then toUiStates. The state starts at initialValue.
 */
package app.state3

import app.state.toUiStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
internal class SharedStateHolder<T>(
    private val scope: CoroutineScope,
    started: SharingStarted,
    initialValue: UiState,
    createSubmitEvents: (T) -> Flow<Any>,
) : StateHolder {
    /**
     * Has no replay or buffer, so a value emitted while nothing collects it is dropped.
     */
    private val submitChannel = MutableSharedFlow<T>()

    // Each submitted value restarts the event flow and cancels the previous one.
    override val state: StateFlow<UiState> = submitChannel
        .transformLatest { emitAll(createSubmitEvents(it).toUiStateFlow()) }
        .toUiStates()
        .onStart { emit(initialValue) }
        .stateIn(scope, started, initialValue)

    fun submit(value: T) {
        scope.launch { submitChannel.emit(value) }
    }
}
