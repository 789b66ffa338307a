package app.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/** Loading first, then each value as Success; a failure ends the flow with ErrorState. */
fun <T> Flow<T>.toUiStateFlow(): Flow<UiState<T>> = map<T, UiState<T>> { UiState.Success(it) }
    .onStart { emit(UiState.Loading) }
    .catch { emit(UiState.ErrorState(FetchError.Unspecified(it.message))) }
