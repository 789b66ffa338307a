package warning

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import profile.GetCurrentProfileUseCase
import profiles.GetProfilesUseCase

/**
 * Picks the child-content warning's way out from the stored profiles: login without a current
 * profile, a switch when there are other profiles, else a new profile.
 */
open class ProfileViewModel(
    getProfilesUseCase: GetProfilesUseCase,
    getCurrentProfileUseCase: GetCurrentProfileUseCase,
) : ViewModel() {
    val uiState: StateFlow<ChildWarningState> =
        combine(getProfilesUseCase(), getCurrentProfileUseCase.observe()) { profiles, current ->
            when {
                current == null -> ChildWarningState.LoginRequired
                profiles.size > 1 -> ChildWarningState.SwitchProfileRequired
                else -> ChildWarningState.AddProfileRequired
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, ChildWarningState.NoAction)
}
