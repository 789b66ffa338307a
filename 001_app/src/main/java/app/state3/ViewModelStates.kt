/*
 * Gives a ViewModel a UiStateHolder whose submit takes no argument. It wraps a SharedStateHolder
 * of Unit, which by default uses viewModelScope, starts eagerly and begins at Idle, and forwards
 * uiState and submit to it.
 */
package app.state3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted

fun ViewModel.createStateHolder(
    scope: CoroutineScope = viewModelScope,
    started: SharingStarted = SharingStarted.Eagerly,
    initialValue: UiState = UiState.Idle,
    createSubmitEvents: (Unit) -> Flow<Any>,
): UiStateHolder {

    val sharedStateHolder = SharedStateHolder<Unit>(scope, started, initialValue) {
        createSubmitEvents(Unit)
    }
    // The remaining StateHolder members are delegated to the shared holder.
    return object : UiStateHolder, StateHolder by sharedStateHolder {
        override val uiState: Flow<UiState>
            get() = sharedStateHolder.state

        override fun submit() {
            sharedStateHolder.submit(Unit)
        }
    }
}
