/*
 * Four screen states: idle, loading, success with any data, and error wrapping a FetchError.
 */
package app.state3

import app.state.FetchError

sealed interface UiState {
    data object Idle : UiState
    data object Loading : UiState
    data class Success<T>(val data: T) : UiState

    @JvmInline
    value class Error(val reason: FetchError) : UiState
}
