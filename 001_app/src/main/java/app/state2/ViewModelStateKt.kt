/*
 * Builds a StateHolder from a ViewModel, defaulting to viewModelScope, sharing while subscribed
 * and starting in Loading; the receiver is used only for the default scope.
 */
package app.state2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted

fun ViewModel.stateIn(
    scope: CoroutineScope = viewModelScope,
    started: SharingStarted = SharingStarted.WhileSubscribed(),
    initialValue: UiState = UiState.Status.Loading,
    createFlow: () -> Flow<app.state.UiState<*>>,
): StateHolderBase {
    return StateHolder(
        scope = scope,
        started = started,
        initialValue = initialValue,
        createFlow = createFlow,
    )
}
