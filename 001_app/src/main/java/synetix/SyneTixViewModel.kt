package synetix

import app.auth2.AuthProvider
import app.destinations.NavTarget
import app.navigation2.AppNavigator
import app.navigation2.Destination
import profiles.GetCurrentProfileUseCase
import profiles.GetProfilesUseCase
import warning.ChildWarningAction
import warning.ProfileViewModel

class SyneTixViewModel(
    getProfilesUseCase: GetProfilesUseCase,
    getCurrentProfileUseCase: GetCurrentProfileUseCase,
    private val appNavigator: AppNavigator,
    private val authProvider: AuthProvider,
) : ProfileViewModel(
    getProfilesUseCase,
    getCurrentProfileUseCase
) {
    /**
     * Every action navigates; the dialog dismisses itself afterwards.
     */
    fun onAction(action: ChildWarningAction) {
        val target: NavTarget = when (action) {
            ChildWarningAction.LOGIN -> Destination.LoginDestination(false)
            ChildWarningAction.SWITCH_PROFILE -> Destination.ProfilesDestination
            // Without a user id this falls back to the profile list, the same target as a profile
            // switch.
            ChildWarningAction.ADD_PROFILE -> authProvider.getUserId()?.let {
                Destination.AddProfileDestination(it)
            } ?: Destination.ProfilesDestination
        }

        appNavigator.navigateToTarget(target, true)
    }
}
