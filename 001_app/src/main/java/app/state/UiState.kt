package app.state

import kotlin.jvm.JvmInline

sealed interface UiState {

    data object Loading : UiState

    /**
     * Success and Error are the states at which untilFinished stops.
     */
    sealed interface Finished : UiState

    data class Success<T>(
        val data: T
    ) : Finished

    /**
     * As a value class it is boxed wherever it is used as UiState.
     */
    @JvmInline
    value class Error(
        val reason: FetchError
    ) : Finished
}
