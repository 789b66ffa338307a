package app.profiles2

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import app.profile.RefreshProfilesUseCase
import app.state.UiState
import usecase.GetCurrentProfileUseCase
import app.login.ProfileSource as GetProfilesUseCase

/**
 * ViewModel for the Profiles screen. Loads the profiles and refreshes them on request.
 */
@HiltViewModel
class ProfilesViewModel @Inject constructor(
    private val getProfilesUseCase: GetProfilesUseCase,
    private val getCurrentProfileUseCase: GetCurrentProfileUseCase,
    private val refreshProfilesUseCase: RefreshProfilesUseCase
) : ViewModel() {

    // Replays one trigger so the profiles are loaded as soon as the flow is collected.
    private val sharedState = MutableSharedFlow<Unit>(replay = 1)

    init {
        // With no collectors yet, this emit cannot suspend; the replay slot keeps the trigger for
        // the first collector.
        sharedState.tryEmit(Unit)
    }

    fun getCurrentProfile() = getCurrentProfileUseCase()

    /**
     * Each call returns a new flow, so every collector starts its own getProfilesUseCase
     * collection. A new trigger cancels the previous one.
     */
    fun getProfiles(): Flow<ProfileState> = merge(sharedState, refreshProfilesUseCase.requests).flatMapLatest {
        getProfilesUseCase.loadProfiles().map { result ->
            when (result) {
                UiState.Loading -> ProfileDefaults
                is UiState.ErrorState -> ProfileState.Error(result.error)
                is UiState.Success -> {
                    // An empty list maps to ProfileLoginRequired rather than Data with no entries.
                    if (result.data.isEmpty()) {
                        ProfileLoginRequired
                    } else {
                        ProfileState.Data(result.data)
                    }
                }
            }
        }
    }

    fun refresh() {
        // A new trigger loads the profiles again for every collector of getProfiles.
        sharedState.tryEmit(Unit)
    }
}
