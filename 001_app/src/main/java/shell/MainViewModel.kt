package shell

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthProvider
import app.main.MainUiState
import app.tags.AppStoreOpener
import app.tags.UpdateFlowSource
import app.update.UpdateStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.auth.model.ContentEntity
import app.auth.profile.AccessTokenParser
import javax.inject.Inject

/** State of the main activity's shell: bars, drawer, signed-in profile, login requests and the update prompt. */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val authProvider: AuthProvider,
    updateFlowSource: UpdateFlowSource,
    private val appStoreOpener: AppStoreOpener,
) : ViewModel() {

    private val drawer = MutableStateFlow(false)
    val drawerOpen: StateFlow<Boolean> = drawer.asStateFlow()

    private val bars = MutableStateFlow(true)
    val barsEnabled: StateFlow<Boolean> = bars.asStateFlow()

    private val profileSelection = MutableStateFlow<Boolean?>(null)
    /** Set when the profile selection is requested; true when it is to show an error. */
    val profileSelectionRequest: StateFlow<Boolean?> = profileSelection.asStateFlow()

    /** Login features to open in the login custom tab; nothing in the shell asks for one yet. */
    val loginRequests: Flow<String> = emptyFlow()

    private val optionalUpdateDismissed = MutableStateFlow(false)
    /** The update the remote config asks for, and whether its optional prompt was put off. */
    val updateState: StateFlow<MainUiState> =
        combine(updateFlowSource.observeUpdates().filterIsInstance<UpdateStatus>(), optionalUpdateDismissed, ::MainUiState)
            .stateIn(viewModelScope, SharingStarted.Eagerly, MainUiState(UpdateStatus.UP_TO_DATE, false))

    /** The profile of the current session, decoded from its access token; null while nobody is signed in. */
    val activeProfile: Flow<ContentEntity?> = authProvider.sessionStream.map {
        authProvider.accessToken?.let { token -> AccessTokenParser().fromAccessToken(token) }
    }

    fun setBottomBarVisible(visible: Boolean) = bars.update { visible }

    fun requestProfileSelection(showError: Boolean) = profileSelection.update { showError }

    /** Home calls it when it first sees a signed-in profile: the profile selection asked for is done (the session itself stays). */
    fun clearSession() = profileSelection.update { null }

    fun onUpdateNowClick() {
        appStoreOpener.openAppStore().launchIn(viewModelScope)
    }

    fun onUpdateLaterClick() = optionalUpdateDismissed.update { true }
}
