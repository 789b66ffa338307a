/*
 * A load is Loading until Finished, as Success holding data or ErrorState wrapping a FetchError.
 */
package app.state

import kotlin.jvm.JvmInline

sealed interface UiState<out T> {

    data object Loading : UiState<Nothing>

    sealed interface Finished<out T> : UiState<T>

    data class Success<T>(
        val data: T
    ) : Finished<T>

    @JvmInline
    value class ErrorState(
        val error: FetchError
    ) : Finished<Nothing>
}
