/*
 * Shows the profile switcher screen and turns each UI event from its generated view into a
 * navigation, tracking or view-model call. onCreate asks SessionViewModel to load profiles,
 * onResume refreshes ProfilesViewModel, and onCreateView passes that view model's profiles and
 * onUiEvent to ProfileFragmentViewCreator. Both view models are scoped to the host activity, so
 * sibling fragments share the same instances. Logout finishes in lifecycleScope after one
 * connectivity check, and selecting a profile waits on a flow before it navigates.
 */
package profile

import app.player.BasePageFragment
import dagger.hilt.android.AndroidEntryPoint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.auth.model.ContentEntity
import app.data3.SubscriptionSubjects
import app.navgraph.StartTabRootGraph
import app.navigation2.Destination
import app.profile.session.SessionViewModel
import app.theme.SwitchUserProfileThemeChannel
import app.tracking.TrackingParams
import app.ui.menu.ProfileFragmentViewCreator
import app.ui3.collectInFragment
import app.profiles2.ProfileEvent as ProfileUiEvent
import app.profiles2.ProfilesViewModel
import de.dradefen.dalletec.tracking.events.ImageSpec as TTPage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Fragment used for switching between different profiles.
 */
@AndroidEntryPoint(BasePageFragment::class)
class ProfileSwitcherFragment : Hilt_ProfileSwitcherFragment() {
    @Inject
    lateinit var configRepository: SubscriptionSubjects

    /**
     * The selected-profile flow in switchProfile notifies this channel before it navigates to the
     * start destination.
     */
    @Inject
    lateinit var switchUserProfileThemeChannel: SwitchUserProfileThemeChannel

    /**
     * activityViewModels ties both view models to the host activity, so their state outlives a
     * recreated fragment.
     */
    private val switcherViewModel: SessionViewModel by activityViewModels()
    private val loaderViewModel: ProfilesViewModel by activityViewModels()

    override val layoutId: Int get() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not on every return to the screen.
        switcherViewModel.loadProfiles()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including returns from the destinations this screen opens.
        loaderViewModel.refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.handleHiddenChanged(hidden)
        // Tracks the page only when the fragment becomes visible, not when it is hidden.
        if (!hidden) trackStaticPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The created view reads profiles from ProfilesViewModel and reports every tap back
        // through onUiEvent.
        return ProfileFragmentViewCreator(
            loaderViewModel.getProfiles(),
            ::onUiEvent)
            .createView(inflater, container)
    }

    private fun openProfileLogin() {
        // Without an access token nothing happens; the next two methods use the same guard.
        val token = authProvider.accessToken
        if (token != null) {
            navigator().navigateToTarget(Destination.AddProfile(token))
        }
    }

    private fun openProfileRegistration() {
        val token = authProvider.accessToken
        if (token != null) {
            navigator().navigateToTarget(Destination.ProfileSettings(token))
        }
    }

    private fun openProfileDetail() {
        val token = authProvider.accessToken
        if (token != null) {
            navigator().navigateToTarget(Destination.ResetChildPin(token))
        }
    }

    private fun openProfileSettings() {
        navigator().navigateToTarget(Destination.Login(false))
        tracker().trackCustom(TrackingParams.pageParams(requireContext(), TTPage.Login))
    }

    private fun checkConnectionAndNavigate() {
        // Logout is requested before connectivity is checked, so it runs in both branches below.
        switcherViewModel.logout()
        lifecycleScope.launch {
            // first() reads only the current value; when offline, navigation goes to
            // StartTabRootGraph, popping the entries above it, instead of to Logout.
            val isConnected = connectivityStateProvider.isConnected().first()
            if (isConnected) {
                navigator().navigateToTarget(Destination.Logout)
            } else {
                navigator().navigateToRoute(StartTabRootGraph) {
                    popUpTo(StartTabRootGraph)
                }
            }
        }
    }

    private fun selectMainProfile(mainProfileId: String) {
        // The view model calls handleToken with the returned token, which opens AccountDetails.
        switcherViewModel.requestCustomToken(mainProfileId, ::handleToken)
    }

    private fun openProfileList() {
        navigator().navigateToTarget(Destination.Settings())
    }

    private fun switchProfile(profileId: String) {
        switcherViewModel.switchUser(profileId)
        tracker().trackCustom(TrackingParams.pageParams(requireContext(), TTPage.ProfileSwitch))
        // wait until the selected profile is the current one
        collectInFragment(loaderViewModel.getCurrentProfile().filterProfileId(profileId)) {
            // Only content whose userId equals profileId reaches this block, so the theme signal
            // and the single-top Start navigation wait for the switch.
            switchUserProfileThemeChannel.send()
            navigator().navigateToTarget(
                Destination.Launch.Start(true),
            ) { launchSingleTop = true }
        }
    }

    private fun trackAddProfileTap() {
        tracker().trackCustom(TrackingParams.pageParams(requireContext(), TTPage.InfoExitChildSection))
    }

    private fun trackLogoutTap() {
        tracker().trackCustom(TrackingParams.pageParams(requireContext(), TTPage.Pin))
    }

    /**
     * For profileId "b", null content and content with userId "a" are dropped; content with userId
     * "b" passes.
     */
    private fun Flow<ContentEntity?>.filterProfileId(
        profileId: String,
    ) = filter { content -> content.takeIf { it?.userId == profileId } != null }

    private fun handleToken(token: String) {
        navigator().navigateToTarget(Destination.AccountDetails(token))
    }

    private fun onUiEvent(uiEvent: ProfileUiEvent) {
        // Handlers open destinations that differ from their names, for example OnEditProfile opens
        // Destination.ProfileSettings and OnForgotPin opens ResetChildPin.
        when (uiEvent) {
            ProfileUiEvent.OnAddProfile -> openProfileLogin()
            is ProfileUiEvent.OnEditProfile -> openProfileRegistration()
            ProfileUiEvent.OnForgotPin -> openProfileDetail()
            ProfileUiEvent.OnLogin -> openProfileSettings()
            ProfileUiEvent.OnLogout -> checkConnectionAndNavigate()
            is ProfileUiEvent.OnManageAccount -> selectMainProfile(uiEvent.mainProfileId)
            is ProfileUiEvent.OnOpenSettings -> openProfileList()
            ProfileUiEvent.OnRefresh -> onRefresh()
            is ProfileUiEvent.OnSelectProfile -> switchProfile(uiEvent.profileId)
            // These two events only send tracking, as TTPage.InfoExitChildSection and TTPage.Pin.
            ProfileUiEvent.OnTrackPageInfoExitChildSection -> trackAddProfileTap()
            ProfileUiEvent.OnTrackPagePin -> trackLogoutTap()
        }
    }

    private fun onRefresh() {
        // Same refresh as in onResume, requested from the view.
        loaderViewModel.refresh()
    }

    companion object
}
