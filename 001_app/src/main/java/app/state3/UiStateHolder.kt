package app.state3

import kotlinx.coroutines.flow.Flow

/** A screen action that runs again on each [submit]; [uiState] follows it. */
interface UiStateHolder {
    val uiState: Flow<UiState>

    fun submit()
}
