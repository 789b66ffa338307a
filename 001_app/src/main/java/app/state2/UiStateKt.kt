/*
 * Turns a stream of fetch events into UiState values, keeping loaded data across later reloads and
 * errors.
 */
package app.state2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.scan

/**
 * Before any data exists, events map directly to statuses. Once Data exists, Success replaces the
 * data, ErrorState sets the error, and other events clear it; for example, Data(x, null, false)
 * plus Loading gives Data(x, null, true).
 */
private fun applyEvent(state: UiState, event: app.state.UiState<*>): UiState {
    return when (state) {
        is UiState.Status -> when (event) {
            is app.state.UiState.Loading -> UiState.Status.Loading
            is app.state.UiState.Success -> UiState.Data(
                data = event.data,
                error = null,
                isLoading = false,
            )

            is app.state.UiState.ErrorState -> UiState.Status.Error(event.error)
        }

        is UiState.Data -> state.copy(
            data = if (event is app.state.UiState.Success) event.data else state.data,
            error = if (event is app.state.UiState.ErrorState) event.error else null,
            isLoading = event is app.state.UiState.Loading,
        )
    }
}

fun Flow<app.state.UiState<*>>.withLoadingState(): Flow<UiState> {
    // drop(1) discards the seed Loading that scan emits first, so only states produced by real
    // events pass through.
    return scan(UiState.Status.Loading, ::applyEvent)
            .drop(1)
}
