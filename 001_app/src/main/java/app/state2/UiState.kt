/*
 * UI state is either a bare Loading or Error status before any data arrives, or Data with a value,
 * an error and a loading flag.
 */
package app.state2

import app.state.FetchError

sealed interface UiState {
    sealed interface Status : UiState {
        data object Loading : Status

        @JvmInline
        value class Error(val reason: FetchError) : Status
    }

    data class Data(
        val data: Any?,
        val error: FetchError?,
        val isLoading: Boolean,
    ) : UiState
}
