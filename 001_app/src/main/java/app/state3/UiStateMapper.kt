/*
 * Maps each value of the older app.state.UiState flow onto this package's UiState, keeping the
 * error, the loading state and the data.
 */
package app.state3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<app.state.UiState<*>>.toUiStates(): Flow<UiState> = map {
    when (it) {
        is app.state.UiState.ErrorState -> UiState.Error(it.error)
        is app.state.UiState.Loading -> UiState.Loading
        is app.state.UiState.Success -> UiState.Success(it.data)
    }
}
