package app.state2

import kotlinx.coroutines.flow.StateFlow

/** A screen state that is loaded again on [start]. */
interface StateHolderBase {
    val state: StateFlow<UiState>

    fun start()
}
