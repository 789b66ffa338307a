/*
 * Cuts a UiState flow short after its first Finished state, emitting that state too.
 */
package app.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformWhile

fun <T> Flow<UiState<T>>.untilFinished(): Flow<UiState<T>> {

    return transformWhile { state ->

        emit(state)

        state !is UiState.Finished<T>
    }
}
