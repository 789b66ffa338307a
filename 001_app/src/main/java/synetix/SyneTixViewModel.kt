/*
 * Turns a chosen ChildWarningAction into a navigation target and passes it to AppNavigator. The
 * profile state comes from the ProfileViewModel base, built from the two profile use cases.
 */
package synetix

import app.auth2.AuthProvider
import app.destinations.NavTarget
import app.navigation2.AppNavigator
import app.navigation2.Destination
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import profile.GetCurrentProfileUseCase
import profiles.GetProfilesUseCase
import warning.ChildWarningAction
import warning.ProfileViewModel

@HiltViewModel
class SyneTixViewModel @Inject constructor(
    getProfilesUseCase: GetProfilesUseCase,
    getCurrentProfileUseCase: GetCurrentProfileUseCase,
    private val appNavigator: AppNavigator,
    private val authProvider: AuthProvider,
) : ProfileViewModel(
    getProfilesUseCase,
    getCurrentProfileUseCase
) {
    fun onAction(action: ChildWarningAction) {
        val target: NavTarget = when (action) {
            ChildWarningAction.LOGIN -> Destination.Login(false)
            ChildWarningAction.SWITCH_PROFILE -> Destination.Profiles
            // Adding a profile needs the user id. When getUserId returns null, the profile list is
            // opened instead.
            ChildWarningAction.ADD_PROFILE -> authProvider.getUserId()?.let {
                Destination.AddProfile(it)
            } ?: Destination.Profiles
        }

        appNavigator.navigateToTarget(target, true)
    }
}
