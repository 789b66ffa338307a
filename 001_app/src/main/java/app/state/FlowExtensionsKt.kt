package app.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformWhile

fun Flow<UiState>.untilFinished(): Flow<UiState> {

    // Each state is emitted before the check, so the Finished state still reaches the collector.
    // Collection then ends.
    return transformWhile { state ->

        emit(state)

        state !is UiState.Finished
    }
}
