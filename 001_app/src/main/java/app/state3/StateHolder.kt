package app.state3

import kotlinx.coroutines.flow.StateFlow

/** Holds the current state of a screen action. */
interface StateHolder {
    val state: StateFlow<UiState>
}
