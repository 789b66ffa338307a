/*
 * Builds the licenses screen state by combining a loader's UiState with the currently selected
 * library, and relays back clicks as one-shot events. The loader runs getDependencyLicensesUseCase
 * through the app.state2 stateIn helper. Its Loading, Error and Data statuses map to Loading,
 * Error and LicensesState.Data. The selection lives in its own MutableStateFlow, so changing it
 * re-emits the combined state without reloading.
 */
package app.licenses2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.library.Library
import app.state2.UiState
import app.state2.stateIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LicensesViewModel @Inject constructor(
    private val getDependencyLicensesUseCase: GetDependencyLicensesUseCase,
) : ViewModel() {

    private val loader = stateIn { getDependencyLicensesUseCase() }
    private val selectedLibraryState: MutableStateFlow<Library?> = MutableStateFlow(null)

    /**
     * Has no replay, so a back event emitted while nobody collects events is dropped, and emit
     * suspends until current collectors take it.
     */
    private val eventChannel = MutableSharedFlow<Unit>()
    val events: Flow<Unit> = eventChannel.asSharedFlow()

    /**
     * Upstream is collected only while the UI subscribes, and the initial value is Loading.
     */
    val state = combine(loader.state, selectedLibraryState) { uiState, selectedLibrary ->
        when (uiState) {
            is UiState.Status.Loading -> Loading
            is UiState.Status.Error -> Error(uiState.reason)
            is UiState.Data -> LicensesState.Data(
                libraries = uiState.data as List<Library>,
                isRefreshing = uiState.isLoading,
                error = uiState.error,
                selectedLibrary = selectedLibrary
            )
        }
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Loading)

    fun onEvent(event: LicensesEvent) {
        when (event) {
            is LicensesEvent.SelectLibrary -> selectedLibraryState.update { event.library }
            is LicensesEvent.OnBackClick -> viewModelScope.launch {
                eventChannel.emit(Unit)
            }
        }
    }
}
