/*
 * Shows a tabbed profile screen whose tabs come from the profile view model's loaded page.
 * Depending on a feature flag, it renders them either with a Compose tab row and pager, or with a
 * ViewPager2 inside a swipe-refresh layout. The selected tab index lives in one Compose int state.
 * It is seeded from saved state or the navigation route, updated by tab clicks, swipes and pager
 * callbacks, and written back on save. Loaded tabs go through the `teasers` flow, which both
 * Compose trees collect and which also feeds the ViewPager2 adapter. While the view is resumed,
 * each active-profile emission updates the login view and triggers a reload, and the resulting
 * load state drives the error view, tracking and content.
 */
package app.navigation

import app.player.BasePageFragment
import dagger.hilt.android.AndroidEntryPoint
import app.auth.model.ContentEntity as Account
import designsystem.AgeGroup
import app.tracking.TrackingParams
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.toRoute
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.mainlist.ItemActionHandler as DelegateClickHandler
import com.google.android.material.appbar.AppBarLayout
import common.R
import de.dradefen.dalletec.tracking.events.PianoEventTracker as AnalyticsTracker
import core.ArgsHolder
import core.FeatureFlags
import app.login2.AccountLinkLauncher as CustomTabHelper
import databinding.FragmentMyArdBinding
import de.dradefen.dalletec.tracking.events.ImageSpec as TrackingPage
import androidx.compose.material3.Surface as AppSurface
import app.navigation2.Destination
import app.player.ErrorStateView as ErrorHandler
import app.error.LoadError as AppError
import app.model.playlist.VideoModel as TeaserItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.model.content.ListModel as ProfileTab
import app.ard.model.Page
import app.settings2.SettingsRepository as Preferences
import app.rxstate.IdlingStateObserver as ResourceObserver
import app.ralsano.RalsaNoFragment as MyArdTabFragment
import app.lint.TeaserFactory
import app.lint.TeaserOptionsBottomSheet
import app.res.AppTheme
import shell.MainViewModel as AccountViewModel
import app.profile.session.ProfileViewModel as MyArdViewModel
import app.ui.ext.getThemeColor
import app.ui.impression.TeaserImpressionTrackingScope
import login.LoginViewModel

/**
 * Hilt generates Hilt_MyArdFragment on top of BasePageFragment. Implementing RetryListener lets
 * the error view's retry button call onRetry.
 */
@AndroidEntryPoint(BasePageFragment::class)
class MyArdFragment : Hilt_MyArdFragment(), ErrorHandler.RetryListener {

    /**
     * Hilt fills these fields in the generated base class when the fragment attaches, so they can
     * be used from onCreate on but not in property initializers.
     */
    @Inject
    lateinit var argsHolder: ArgsHolder

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var customTabHelper: CustomTabHelper

    @Inject
    lateinit var teaserFactory: TeaserFactory

    /**
     * Assigned in onViewCreated; every collector and callback that touches the views assumes it is
     * already set.
     */
    private lateinit var viewBinding: FragmentMyArdBinding
    private lateinit var errorHandler: ErrorHandler
    /**
     * Last profile received from activeProfile; null means no profile, which each tab fragment
     * receives as a false flag.
     */
    private var contentEntity: Account? = null
    private lateinit var delegateClickHandler: DelegateClickHandler
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity, while
     * myArdViewModel lives only as long as this fragment.
     */
    private val teaserViewModel: AccountViewModel by activityViewModels()
    private val myArdViewModel: MyArdViewModel by viewModels()
    private val loginViewModel: LoginViewModel by activityViewModels()

    /**
     * A Compose state, so composables that read it through getSelectedTab recompose when the index
     * changes.
     */
    private val selectedTab = mutableIntStateOf(0)

    /**
     * Starts empty, is replaced as a whole on a successful load and is emptied again on error.
     */
    private val teasers = MutableStateFlow(listOf<ProfileTab>())

    /**
     * Starts true so highlighting is visible before the first offset callback arrives.
     */
    private var isAppBarExpanded = true

    override val layoutId: Int
        get() = R.layout.fragment_my_ard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the navigation route arguments into the fragment arguments
        val args = arguments
        if (args != null) {
            // If the arguments do not match MyArdRoute, toRoute throws, the error is logged and no
            // index is written, so Bundle.getInt later falls back to 0.
            try {
                val handle = SavedStateHandle()
                for (key in args.keySet()) {
                    handle[key] = args.get(key)
                }
                args.putInt(SELECTED_TAB_POSITION, handle.toRoute<MyArdRoute>().selectedTabIndex)
            } catch (e: Exception) {
                Log.e("FragmentExtensions", "inject NavArgs failed", e)
            }
        }
        // Start from the saved position, or 0 when there is no saved state. The arguments are
        // applied only when there is no saved state, so a saved position is kept.
        setSelectedTab(savedInstanceState?.getInt(SELECTED_TAB_POSITION) ?: 0)
        // Example: a restored state holding 2 keeps tab 2, while a fresh launch whose route index
        // is 3 sets 0 and then 3.
        if (savedInstanceState == null) arguments?.let { setSelectedTab(it.getInt(SELECTED_TAB_POSITION)) }
        // Runs on every creation, including recreation after a configuration change.
        myArdViewModel.reloadProfiles()
        loginViewModel.refreshLoginState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the key that onCreate reads, so the current tab survives recreation.
        outState.putInt(SELECTED_TAB_POSITION, getSelectedTab())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // On becoming visible again, the login state is refreshed and the screen-reader
        // announcement is reset.
        super.handleHiddenChanged(hidden)
        if (!hidden) {
            loginViewModel.refreshLoginState()
            resetScreenReaderAnnouncement()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built anew for every view; both pager modes route teaser clicks through it.
        delegateClickHandler = DelegateClickHandler(
            this,
            profileViewModel,
            downloadsService = downloadHandler,
            downloadQueue = downloadViewModel,
            userSettings = downloadDialogManager,
        )

        viewBinding = FragmentMyArdBinding.bind(view)
        val myARDLoginView = viewBinding.loginView
        myARDLoginView.setLoginButtonClickListener { onLoginClick(it) }
        myARDLoginView.setOpenAccountSettingsButtonClickListener { onAccountSettingsClick(it) }
        // Computed once per view, so both Compose trees keep this age group's theme until the view
        // is recreated.
        val ageGroup = AgeGroup.lookup(authProvider.level)
        viewBinding.composeTabs.setContent {
            AppTheme(ageGroup) {
                val tabs by teasers.collectAsStateWithLifecycle(emptyList())
                // Keyed on the tab list, so titles are rebuilt only when a new list is emitted.
                val titles = remember(tabs) { tabs.map { it.title } }
                // getSelectedTab reads the Compose state, so the row re-highlights on any
                // selection change. A click also moves the ViewPager2.
                showTabRow(titles, getSelectedTab()) { position ->
                    setSelectedTab(position)
                    viewBinding.viewPager.currentItem = position
                }
            }
        }
        // Disposes the compositions together with the view's lifecycle so they do not outlive a
        // destroyed fragment view.
        viewBinding.composeTabs.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        errorHandler = ErrorHandler(this)
        errorHandler.setListener(this)
        // In Compose mode the swipe-refresh layout is hidden, and neither its refresh listener nor
        // the page callback is registered.
        if (featureFlags.isComposeEnabled) {
            viewBinding.profileSwipeRefreshLayout.isGone = true
            viewBinding.composePager.isVisible = true
            viewBinding.composePager.setContent {
                AppSurface { TeaserImpressionTrackingScope {
                    AppTheme(ageGroup) {
                        val tabs by teasers.collectAsStateWithLifecycle(emptyList())
                        showPager(
                            teaserFactory,
                            tabs,
                            null,
                            getSelectedTab(),
                            { position -> setSelectedTab(position) },
                            { model, _ -> teaserFactory.dispatchClick(delegateClickHandler, model) },
                            { model ->
                                (model as? TeaserItem)?.let {
                                    TeaserOptionsBottomSheet.newInstance(it)
                                        .show(parentFragmentManager, "TeaserOptionsBottomSheet")
                                }
                            },
                        ) {
                            // The trailing lambda opens the settings destination.
                            navigator().navigateToTarget(Destination.Settings(true))
                        }
                    }
                } }
            }
        } else {
            val swipeRefreshLayout = viewBinding.profileSwipeRefreshLayout
            swipeRefreshLayout.setOnRefreshListener { onRefreshClick() }
            // Tints the refresh spinner with the theme's colorAccent.
            swipeRefreshLayout.setColorSchemeColors(swipeRefreshLayout.getThemeColor(android.R.attr.colorAccent))
            registerPageCallback()
        }
        // Runs after the binding and errorHandler exist, because the collectors started below use
        // both.
        setupAppBarListener()
        startCollectingState()
        observeProfile()
    }

    override fun onRetry() {
        // Hides the error view and reloads; the new result arrives through observeProfile.
        errorHandler.hide()
        myArdViewModel.reloadProfiles()
    }

    private fun setupAppBarListener() {
        // Pushes the initial expanded state before any offset callback fires.
        profileViewModel.setHighlightingVisible(isAppBarExpanded)
        val swipeToRefreshOffset = resources.getDimensionPixelOffset(R.dimen.app_bar_collapse_threshold)

        viewBinding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                isAppBarExpanded = -verticalOffset < swipeToRefreshOffset
                profileViewModel.setHighlightingVisible(isAppBarExpanded)
            },
        )
    }

    private fun showContent(tabs: List<ProfileTab>) {
        // Each successful load installs a fresh adapter, so pages are recreated. Each tab fragment
        // gets its title, its position and whether a profile was present at that moment.
        viewBinding.viewPager.adapter = object : FragmentStateAdapter(this@MyArdFragment) {
            override fun createFragment(position: Int): MyArdTabFragment =
                MyArdTabFragment.newInstance(tabs[position].title, position, contentEntity != null)

            override fun getItemCount(): Int = tabs.size
        }
        // Reapplies the selected tab after the adapter swap, which would otherwise leave the pager
        // on its default page.
        viewBinding.viewPager.currentItem = getSelectedTab()
        viewBinding.profileSwipeRefreshLayout.isRefreshing = false
    }

    private fun getSelectedTab() = selectedTab.intValue

    private fun setSelectedTab(position: Int) {
        selectedTab.intValue = position
    }

    private fun handleError(error: AppError) {
        // A no-data error is shown without a retry button and without logging; every other kind
        // gets both.
        errorHandler.showErrorState(
            error = error,
            showRetry = error.kind != AppError.ErrorKind.ERROR_NO_DATA,
            logError = error.kind != AppError.ErrorKind.ERROR_NO_DATA,
        )
    }

    private fun retryLoad() {
        // Called for every non-error state, including loading, so a stale error view disappears.
        errorHandler.hide()
    }

    private fun onRefresh() {
        myArdViewModel.reloadProfiles()
    }

    private fun registerPageCallback() = with(viewBinding.viewPager) {
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // While a refresh runs, the enabled flag is left alone. Otherwise pull-to-refresh
                // works only while the pager is idle, so a horizontal drag cannot start a refresh.
                if (!viewBinding.profileSwipeRefreshLayout.isRefreshing) {
                    viewBinding.profileSwipeRefreshLayout.isEnabled = state == ViewPager2.SCROLL_STATE_IDLE
                }
            }

            override fun onPageSelected(position: Int) {
                // Keeps selectedTab in step with swipes, so the tab row shows the page and the
                // index is saved.
                setSelectedTab(position)
            }
        })
    }

    private fun openLogin() {
        navigator().navigateToTarget(Destination.Login(false))
        // Records a login page event after navigating.
        tracker().trackCustom(TrackingParams.pageParams(requireContext(), TrackingPage.Login))
    }

    private fun startCollectingState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed and starts again on every resume.
            // collectLatest drops unfinished handling of an older profile when a newer one
            // arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                teaserViewModel.activeProfile.collectLatest { account ->
                    contentEntity = account
                    viewBinding.loginView.setUserProfile(account)
                    // Every delivered profile, including null, triggers a reload of the tabs.
                    onRefresh()
                    if (account == null) {
                        // With no profile, the stored login session of the account-link launcher
                        // is cleared.
                        customTabHelper.clearLoginSession(requireContext())
                    }
                }
            }
        }
    }

    private fun observeProfile() {
        myArdViewModel.getState().observe(
            viewLifecycleOwner,
            ResourceObserver(
                idlingResource,
                { state ->
                    if (state.isError) {
                        // Emptying teasers clears both Compose pagers and tab rows on error.
                        lifecycleScope.launch { teasers.emit(emptyList()) }
                        viewBinding.profileSwipeRefreshLayout.isRefreshing = false
                        handleError(state.requireError())
                        if (state.requireError().kind != AppError.ErrorKind.ERROR_NO_DATA) {
                            // Errors are reported only when there is data to expect, matching the
                            // logging rule in handleError.
                            reportError(Page.PageType.PROFILE, state.requireError())
                        }
                    } else {
                        retryLoad()
                    }
                    if (state.isSuccess) {
                        lifecycleScope.launch {
                            // Requires the page data to be a list of ProfileTab; any other element
                            // type makes the cast throw.
                            teasers.emit(((state.requireData() as Page).data as List<*>).map { it as ProfileTab })
                            // Reads teasers.value right after the emit, so it gets the list just
                            // emitted. It runs in both modes and so also sets the ViewPager2
                            // adapter when Compose is used.
                            showContent(teasers.value)
                        }
                        // Records the profile page view and signals loaded content on each
                        // success.
                        tracker().trackCustom(TrackingParams.pageParams(requireContext(), TrackingPage.Profile))
                        onContentLoaded()
                    }
                },
            ),
        )
    }

    private fun onLoginClick(view: View) {
        openLogin()
    }

    private fun onAccountSettingsClick(view: View) {
        // Opens account details only when an access token exists; otherwise the click does
        // nothing.
        authProvider.accessToken?.let { token -> navigator().navigateToTarget(Destination.AccountDetails(token)) }
    }

    private fun onRefreshClick() {
        // Pull-to-refresh reloads the profiles; the spinner stops in showContent or on error.
        onRefresh()
    }

    companion object {
        /**
         * The one key shared by the arguments bundle and the saved state.
         */
        private const val SELECTED_TAB_POSITION = "selected_tab_position"
    }
}
