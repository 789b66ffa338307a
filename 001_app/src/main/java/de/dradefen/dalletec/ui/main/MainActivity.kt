/*
 * Hosts the app's single-activity shell. It inflates the main layout, builds the navigation graph
 * and the Compose top bar, bottom bar, drawer and update dialog, and routes incoming intents,
 * OAuth redirects and deep links to destinations through the injected navigator. Navigation
 * requests from the screen-state flow and from back presses pass through guardNavigation. That
 * method lets them through when the user is logged in, and otherwise asks the child navigation
 * manager or shows a PIN dialog. The active profile flow drives theming and crash-log keys, and
 * the first frame is withheld until the first profile arrives. Key events, back presses and
 * picture-in-picture media intents go to the fragment currently shown in the nav host, and
 * everything that reads the binding works only between setContentView in onCreate and onDestroy.
 */
package de.dradefen.dalletec.ui.main

import okhttp3.OkHttpClient

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment

import app.res.NavEventDispatcher
import app.R
import app.theme.SwitchUserProfileThemeChannel

import app.auth2.AuthProvider

import app.config3.RemoteConfigProvider

import buildinfo.BuildInfoProvider

import callbacks.LoginNavigationCallbacks

import app.data3.ChannelRegistry

import ui.channel.ChannelRoute

import navigation.backhandler.ChildNavigationManager
import navigation.backhandler.NavDirection

import app.compilation.detail.CompilationFragment

import com.google.android.material.snackbar.Snackbar

import de.dradefen.dalletec.core.R as CoreR
import core.StatusBarController

import app.login2.AccountLinkLauncher

import dagger.hilt.android.AndroidEntryPoint

import databinding.ActivityMainBinding

import de.dradefen.dalletec.tracking.events.PianoEventTracker

import app.deeplink.ArdDeeplinkResolver

import app.navigation2.Destination

import dialogs.InfoDialogLauncher

import downloads.DownloadsRoute

import app.downloads.OfflinePlaybackConfiguration
import features.ProfileViewModel

import app.ui3.collectInActivity

import app.highlights.HomeFragment

import javax.inject.Inject

import kotlin.reflect.KClass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.channel2.ChannelDetailFragment

import livedata.UnconsumedEventObserver

import ui.live.zendenia.ZendeniaLiveFragment
import ui.live.zendenia.ZendeniaLiveRoute

import logging.crashLogger

import login.LoginViewModel

import app.destinations.ScreenStateProvider
import app.destinations.FlagHolder
import app.destinations.getGraphBackStackEntry
import app.destinations.getStartDestinationBackStackEntry

import app.auth.AuthUrlBuilder

import onboarding.OnboardingFragment

import orientation.OrientationLock

import designsystem.AppColorScheme

import synetix.SyneTixDialogFragment as ParentalPinDialog

import app.player4.VideoPlayerFragment
import app.player4.VideoRoute

import player.PlayerEvent
import player.bridge.PlayerEventHandler

import app.settings2.AppPreferences

import app.auth.model.ContentEntity

import profiletheme.ProfileThemes

import auth.login.TokenRefresher

import app.navgraph.NavigationItems
import app.navgraph.StartTabRootGraph
import app.navgraph.ProfileMenuController
import app.navgraph.AppGraph
import app.navgraph.addMainNavGraph
import app.navgraph.toTabState

import app.search2.SearchRoute
import app.main.VideoDetailViewModel

import app.ui.base.BaseActivity
import app.ui.base.ToolbarActionListener

import app.main.ChannelController
import shell.MainViewModel

import de.dradefen.dalletec.ui.series.SeriesFragment
import de.dradefen.dalletec.ui.series.SeriesRoute

import startup.AppStartState
import startup.StartupHelper

import sync.ContentSyncManager

import app.res.AppTheme

import themecolors.ThemeColors

import app.auth.profile.AccessTokenParser


import app.ui.ext.isPhone
import app.ui.ext.isTablet
import utils.setFullscreen

import app.player3.PipController
import app.player3.PlayerController

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity(), LoginNavigationCallbacks, ToolbarActionListener {

    /**
     * Implemented by fragments that show a WebView. The back key and navigateBack ask it to step
     * back in page history before the navigation back stack is touched.
     */
    interface WebViewHost {

        /**
         * Returns true only when a WebView exists and has history to go back to. False tells the
         * caller to continue with its own back handling.
         */
        fun goBackInWebView(): Boolean {
            val webView = getWebView()
            if (webView != null && webView.canGoBack()) {
                webView.goBack()
                return true
            }
            return false
        }

        fun getWebView(): WebView?
    }

    @Inject
    lateinit var switchUserProfileThemeChannel: SwitchUserProfileThemeChannel

    @Inject
    lateinit var loginCustomTabHelper: AccountLinkLauncher

    internal val mainViewModel: MainViewModel by viewModels()
    private val videoDetailViewModel: VideoDetailViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by viewModels()

    /**
     * Lazy because building it reads navController, which needs the binding. The first read
     * happens in the top bar's Compose content, after onCreate has set up the graph.
     */
    private val currentDestinationState by lazy { createCurrentDestinationState() }
    /**
     * Created in onCreate before super.onCreate so it can read the saved state. The back stack
     * observer in startNavigationObservers updates its selected channel.
     */
    private lateinit var channelContext: ChannelController
    /**
     * Assigned in onCreate and read by onboardingResultCallback, so it must be initialized before
     * any onboarding result is delivered.
     */
    internal lateinit var profileHighlightState: ProfileMenuController
    /**
     * Set by registerLoginResultLauncher during onCreate and null until then.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    // The onboarding's result: login opens the login screen; either way the profile highlight starts.
    internal val onboardingResultCallback = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) navigateToLogin()
        profileHighlightState.startObserving()
    }

    /**
     * Lazily built union of all tab routes. popBackStackOrFinish uses it to tell whether the
     * current screen is a tab root.
     */
    private val topLevelDestinations by lazy { createTopLevelDestinations() }

    /**
     * The top bar's isTopLevel flag and createCurrentDestinationState both check that the current
     * destination matches none of these route classes. On any of them the bars count as hidden.
     */
    private val rootDestinations by lazy { createRootDestinations() }

    // Set once the first user profile arrived; until then the first frame is held back.
    private var userSessionActive = false
    /**
     * Resolved from the binding on every read, so it throws once onDestroy has cleared the
     * binding.
     */
    internal val navHostFragment: NavHostFragment
        get() = binding.navHostContainer.getFragment()
    internal val navController: NavController
        get() = navHostFragment.navController

    /**
     * Mirrors the latest picture-in-picture state reported to onPictureInPictureModeChanged.
     */
    private val pipModeState = MutableStateFlow(false)
    /**
     * Tracks registration so the receiver is unregistered at most once. Unregistering a receiver
     * that is not registered throws IllegalArgumentException.
     */
    private var pipReceiverRegistered = false
    /**
     * Registered only while in picture-in-picture mode. It forwards media-control intents to the
     * shown fragment when that fragment implements PipController.PipActionListener, and ignores
     * them otherwise.
     */
    private val pipReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val fragment = currentFragmentOrNull()
            intent ?: return
            (fragment as? PipController.PipActionListener)?.onMediaControlIntent(intent)
        }
    }

    @Inject
    lateinit var sessionRepository: OkHttpClient

    @Inject
    lateinit var eventTracker: PianoEventTracker

    @Inject
    lateinit var contentSyncManager: ContentSyncManager

    @Inject
    lateinit var offlinePlaybackConfiguration: OfflinePlaybackConfiguration

    @Inject
    lateinit var startupHelper: StartupHelper

    @Inject
    lateinit var deepLinkResolver: ArdDeeplinkResolver

    @Inject
    lateinit var buildInfoProvider: BuildInfoProvider

    @Inject
    lateinit var globalVideoPlayerEventHandler: PlayerEventHandler

    @Inject
    lateinit var navEventProvider: ScreenStateProvider

    @Inject
    lateinit var appNavigatorImpl: NavEventDispatcher

    @Inject
    lateinit var childNavigationManager: ChildNavigationManager

    @Inject
    lateinit var authProvider: AuthProvider

    @Inject
    lateinit var saveAuth: auth.token.TokenRefresher

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var remoteConfigProvider: RemoteConfigProvider

    /**
     * Non-null only from inflation in onCreate until onDestroy. Outside that window, binding
     * throws IllegalArgumentException through requireNotNull.
     */
    private var _binding: ActivityMainBinding? = null
    private val binding: ActivityMainBinding
        get() = requireNotNull(_binding)

    /**
     * The order of steps matters. The layout must be set before setUpNavigation and anything else
     * that reads navController, and the pre-draw listener is registered before observeUserProfile
     * can release it. The launch intent is handled last, once navigation, the observers and the
     * child navigation manager are in place.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 24 and above, when the activity reports picture-in-picture mode here, it starts
        // itself again with FLAG_ACTIVITY_REORDER_TO_FRONT. That flag brings an existing instance
        // in the task to the front instead of adding a new one.
        if (isPictureInPictureSupported()) {
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        }
        StatusBarController.register(this)
        channelContext = ChannelController(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        // Phones are held in portrait unless sensor landscape was already requested. Tablets keep
        // their orientation.
        if (isPhone() && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            OrientationLock.lockPortrait(this)
        }
        // The hardware volume keys then adjust media volume rather than the ringer.
        volumeControlStream = AudioManager.STREAM_MUSIC
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The graph and bottom bar depend on the login state at creation. observeThemeSwitch
        // rebuilds both later with the state current at that time.
        setUpNavigation(authProvider.isLoggedIn())
        startNavigationObservers()
        observeThemeSwitch()

        setupTopAppBar()
        registerPreDrawListener()
        openUriFragmentInBrowser(intent)
        observeLoginRequests()
        (findViewById<DrawerLayout>(R.id.drawer_layout)).setDrawerLockMode(
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
            GravityCompat.END
        )
        profileHighlightState = ProfileMenuController(this, videoDetailViewModel)
        // On the first start the onboarding opens when the remote config enables it; else the profile highlight starts.
        val onboardingRequired = savedInstanceState == null && remoteConfigProvider.isOnboardingEnabled() && AppStartState.isFirstStart()
        // The single-value flow hands the onboarding decision to OnboardingResultCollector inside
        // the activity's lifecycle scope.
        lifecycleScope.launch { flowOf(onboardingRequired).collect(OnboardingResultCollector(this@MainActivity)) }
        observeUserProfile()
        observeSnackbarMessages()

        observeVideoPlayerEvents()
        offlinePlaybackConfiguration.applyConfiguration()

        InfoDialogLauncher(this, buildInfoProvider.buildInfo.isDebug).show(CoreR.style.InfoDialog)

        findViewById<ComposeView>(R.id.drawer_content).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The drawer recomposes whenever mainViewModel.drawerOpen changes.
                val drawerOpen = mainViewModel.drawerOpen.collectAsState()
                AppTheme(ThemeColors.Default) {
                    MainDrawer(this@MainActivity, drawerOpen)
                }
            }
        }
        observeAppUpdateDialog()

        // Detached again with null in onDestroy.
        childNavigationManager.attach(navController)
        // Only the launch intent is handled here. Later intents arrive through onNewIntent.
        intent?.let { handleIntent(it) }
    }

    /**
     * Unregisters the picture-in-picture receiver if it is still registered, detaches navigation
     * and drops the binding. Any later binding read throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (pipReceiverRegistered) {
            unregisterReceiver(pipReceiver)
            pipReceiverRegistered = false
        }
        childNavigationManager.attach(null)
        StatusBarController.unregister(this)
        _binding = null
    }

    /**
     * Launches the package's launch activity in a fresh task, then terminates the process with
     * exit code 0. getLaunchIntentForPackage must return an intent, since the non-null assertion
     * throws NullPointerException otherwise.
     */
    fun restartApp() {
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        val componentName = intent!!.component
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        startActivity(mainIntent)
        Runtime.getRuntime().exit(0)
    }

    fun dismissProfileHighlight() {
        profileHighlightState.dismissPopup()
    }

    fun clearSession() = mainViewModel.clearSession()

    /**
     * The toolbar callbacks all go through the injected navigator rather than calling
     * navController directly.
     */
    override fun onSearchClick() = appNavigatorImpl.navigateToTarget(Destination.Search())

    override fun onProfileClick() = appNavigatorImpl.navigateToTarget(Destination.Profiles)

    override fun onChannelClick() = appNavigatorImpl.navigateToTarget(Destination.Launch.Channel(true))

    override fun onBackClick() = navigateBack()

    /**
     * Anchored to snackbar_container. The shown Snackbar is returned so callers can dismiss or
     * change it.
     */
    fun showSnackbar(title: String, duration: Int): Snackbar {
        val snackBar = Snackbar.make(findViewById(R.id.snackbar_container), title, duration)
        snackBar.show()
        return snackBar
    }

    /**
     * Always opens the profiles screen first, then asks the view model for profile selection and
     * passes showError through.
     */
    fun showErrorState(showError: Boolean) {
        appNavigatorImpl.navigateToTarget(Destination.Profiles)
        mainViewModel.requestProfileSelection(showError)
    }

    /**
     * Both the fragment key dispatch and, for the back key, the WebView back step are evaluated
     * before the results are combined, so one back key can reach both. Default handling runs only
     * when neither of them handles the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val handledByFragment = dispatchKeyEventToFragment(event)
        val handledBack = if (keyCode == KeyEvent.KEYCODE_BACK) isBackHandledByFragment() else false
        return handledByFragment || handledBack || super.onKeyDown(keyCode, event)
    }

    /**
     * Only the player fragment's callback can consume key-up. Otherwise the default handling
     * applies.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return dispatchKeyEventToFragment(event) || super.onKeyUp(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Also called by onboardingResultCallback when onboarding returns RESULT_OK.
     */
    override fun navigateToLogin() {
        appNavigatorImpl.navigateToTarget(Destination.Login(false))
    }

    /**
     * Reached from the login result launcher on RESULT_OK. It navigates to the start launch
     * destination.
     */
    override fun onLoginSuccess() {
        appNavigatorImpl.navigateToTarget(Destination.Launch.Start(true), true)
    }

    /**
     * A WebView back step takes precedence. Only when none happens does the full onBackPressed
     * path run, including its guard.
     */
    override fun navigateBack() {
        if (!isBackHandledByFragment()) {
            onBackPressed()
        }
    }

    /**
     * Cancelling login leaves navigation unchanged.
     */
    override fun onLoginCancelled() {
    }

    override fun onBackPressed() {
        // Takes the shown fragment as the first child of the nav host's fragment manager, the same
        // way currentFragmentOrNull does.
        val navHostFragment = binding.navHostContainer.getFragment<NavHostFragment>()
        val currentFragment = navHostFragment.childFragmentManager.fragments.firstOrNull()

        // On phones, every back press outside the video player and the live screen forces portrait
        // again.
        if (!isTablet() && currentFragment !is VideoPlayerFragment && currentFragment !is ZendeniaLiveFragment) {
            OrientationLock.lockPortrait(this)
        }

        // Onboarding may consume the press. When handleBackPressed reports an animation, nothing
        // else happens.
        if (currentFragment is OnboardingFragment) {
            val isAnimating: Boolean = currentFragment.handleBackPressed()
            if (isAnimating)  {
                return
            }
        }

        // For logged-out users, going back is never unrestricted, so the child navigation manager
        // or the PIN dialog decides whether the pop runs.
        guardNavigation(NavDirection.BackDirection) {
            popBackStackOrFinish()
        }
    }

    /**
     * Entering picture-in-picture when the user leaves requires all of these: the feature is
     * enabled, the shown fragment is a player callback, and the player is playing but not casting.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val videoPlayerSettings = VideoPlayerFragment
        if (videoPlayerSettings.isPipEnabled() && currentFragmentOrNull() is PlayerController.PlayerCallback) {
            if (videoPlayerSettings.player().isPlaying() && !videoPlayerSettings.player().isCasting()) {
                PipController(this).enterPip()
            }
        }
    }

    /**
     * Nothing changes when picture-in-picture is disabled for the player. Otherwise the new state
     * is copied into the player and into pipModeState, the media-control receiver is registered on
     * entry, and it is unregistered on exit.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        val videoPlayerSettings = VideoPlayerFragment
        if (!videoPlayerSettings.isPipEnabled()) return
        videoPlayerSettings.setInPictureInPicture(isInPictureInPictureMode)
        pipModeState.update { isInPictureInPictureMode }
        if (isInPictureInPictureMode) {
            // RECEIVER_EXPORTED lets broadcasts from other apps, not only this one, reach the
            // receiver. Only the action media_control is matched.
            ContextCompat.registerReceiver(
                this,
                pipReceiver,
                IntentFilter("media_control"),
                ContextCompat.RECEIVER_EXPORTED
            )
            pipReceiverRegistered = true
        } else if (pipReceiverRegistered) {
            unregisterReceiver(pipReceiver)
            pipReceiverRegistered = false
        }
    }

    /**
     * True only on API 24 or later, and only while the activity is currently in picture-in-picture
     * mode.
     */
    fun isPictureInPictureSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode
    }

    /**
     * Sync runs only on a fresh creation, never on recreation from saved state. The app's first
     * start gets a full sync, and every later start gets an incremental one.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (savedInstanceState != null) return
        if (AppStartState.isFirstStart()) {
            contentSyncManager.syncAll()
        } else {
            contentSyncManager.syncIncremental()
        }
    }

    /**
     * The login state is refreshed on every resume, including when returning from any other
     * activity.
     */
    override fun onResume() {
        super.onResume()
        loginViewModel.refreshLoginState()
    }

    /**
     * OAuth redirect URIs are checked first and end processing. Other intents go to the deep link
     * resolver, and only a result that is a Destination is navigated to.
     */
    private fun handleIntent(intent: Intent) {
        val intentUrl = intent.dataString
        if (intentUrl != null && AuthUrlBuilder.isRedirectUri(intentUrl)) {
            handleRedirectUrl(intentUrl)
            return
        }

        val resolvedDestination = deepLinkResolver.resolveIntent(intent) as? Destination
        if (resolvedDestination != null) {
            val data = intent.data
            if (data != null) {
                // Each query parameter name maps to its first value, or to an empty string when
                // the value is missing. For example, ?a=1&a=2 gives a mapped to 1.
                val queryParamsMap = data
                    .queryParameterNames
                    .associateWith { key: String ->
                        data.getQueryParameter(key).orEmpty()
                    }
                eventTracker.setQueryParameters(queryParamsMap)
            }
            // Profile settings first opens the profiles screen with the bottom bar hidden. The
            // resolved destination itself is then also navigated to below.
            when (resolvedDestination) {
                is Destination.ProfileSettings -> {
                    appNavigatorImpl.navigateToTarget(Destination.Profiles)
                    mainViewModel.setBottomBarVisible(false)
                }
                else -> {
                }
            }
            appNavigatorImpl.navigateToTarget(resolvedDestination)
        }
        if (intent.data != null && resolvedDestination != null && authProvider.isLoggedIn()) {
            showErrorState(true)
        }
        // Clears the activity's intent so that a later read of it does not return the link that
        // was just handled.
        setIntent(null)
    }

    /**
     * Checks in this order: the fixed redirect string resets to the start tab graph, an
     * account-deleted URL reports a login error, and any other redirect is parsed for tokens.
     */
    private fun handleRedirectUrl(redirectUrl: String) {
        if (redirectUrl == "com.example.app://oauth2redirect") {
            // popUpTo on the same graph clears whatever was stacked above it.
            appNavigatorImpl.navigateToGraph(StartTabRootGraph) {
                popUpTo(StartTabRootGraph)
            }

            return
        }

        if (AuthUrlBuilder.isAccountDeletedUrl(redirectUrl)) {
            loginViewModel.onLoginError()
            return
        }

        handleUri(redirectUrl)
    }

    private fun handleUri(uri: String) {
        val uriParser = TokenRefresher
        // All three values must be present. If any parse returns null, the method returns without
        // saving or navigating.
        val parsedAccessToken = uriParser.getIdToken(uri) ?: return
        val parsedGuid = uriParser.getRefreshToken(uri) ?: return

        val parsedHashedId = uriParser.getRefreshUrl(uri) ?: return
        // Read before refresh stores the new tokens, so it tells whether a session existed before
        // this redirect.
        val hadToken: Boolean = authProvider.isLoggedIn()

        saveAuth.refresh(auth.token.TokenRefresher.Params(parsedAccessToken, parsedGuid, parsedHashedId))
        // An existing session only gets its tokens replaced. Navigation happens only for a fresh
        // login.
        if (hadToken) return

        // A main profile lands on profile selection. Any other profile, or a token that yields no
        // profile, goes to the start destination.
        val profile: ContentEntity? = AccessTokenParser().fromAccessToken(parsedAccessToken)
        if (profile != null && profile.isMainProfile) {
            appNavigatorImpl.navigateToTarget(Destination.Profiles)
        } else {
            appNavigatorImpl.navigateToTarget(Destination.Launch.Start(true))
        }
    }

    // Runs onSuccess right away, or only after the ParentalPinDialog was confirmed.
    internal fun guardNavigation(
        direction: NavDirection,
        onSuccess: () -> Unit
    ) {
        // Logged-in users pass every guard. When logged out, a back step is never unrestricted, a
        // forward step is unrestricted when its isEnabled is true, and otherwise isAllowed
        // decides. If isAllowed refuses, onSuccess runs only from the PIN dialog. Example: logged
        // out, ForwardDirection with isEnabled false and isAllowed false shows the dialog.
        if (!authProvider.isLoggedIn()) {
            val isUnrestricted = when (direction) {
                NavDirection.BackDirection -> false
                is NavDirection.ForwardDirection -> direction.isEnabled
            }
            if (isUnrestricted || childNavigationManager.isAllowed(direction)) {
                onSuccess()
            } else {
                val fragmentManager = navHostFragment.childFragmentManager
                ParentalPinDialog.show(fragmentManager, onSuccess)
            }
        } else {
            onSuccess()
        }
    }

    /**
     * registerForActivityResult must be called before the activity is started, which holds because
     * this runs from onCreate.
     */
    private fun registerLoginResultLauncher() {
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                onLoginSuccess()
            }
        }
    }

    private fun observeLoginRequests() {
        registerLoginResultLauncher()
        lifecycleScope.launch {
            // Requests are collected only while the activity is at least RESUMED. Collection stops
            // when it drops below that state and restarts on the next resume.
            mainViewModel.loginRequests
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect { request ->
                    loginCustomTabHelper.openLoginFeature(this@MainActivity, request)
                }
        }
    }

    /**
     * Assigning a new graph replaces the previous one, and the bottom bar's content is set again
     * with the given login state.
     */
    private fun setUpNavigation(loggedIn: Boolean) {
        navController.graph = navController.createGraph(startDestination = AppGraph::class) {
            addMainNavGraph(loggedIn)
        }
        binding.bottomBar.apply {
            setContent {
                // Bottom bar colours follow the theme key flow, starting from the current key so
                // the first composition is already themed.
                val themeColors = authProvider.themeKeyFlow()
                    .map { ThemeColors.from(it) }
                    .collectAsStateWithLifecycle(initialValue = ThemeColors.from(authProvider.currentThemeKey()))
                AppTheme(themeColors.value) {
                    NavigationContent(loggedIn, this@MainActivity).Content()
                }
            }
        }
    }

    /**
     * Every theme switch event rebuilds the graph and bottom bar with the current login state.
     */
    private fun observeThemeSwitch() {
        collectInActivity(switchUserProfileThemeChannel.events) {
            setUpNavigation(authProvider.isLoggedIn())
        }
    }

    /**
     * Each emitted profile, including null when there is no session, releases the pre-draw hold
     * and updates the crash-log keys, the background, and the status bar and navigation bar
     * colours.
     */
    private fun observeUserProfile() {
        collectInActivity(mainViewModel.activeProfile) { userProfile ->
            userSessionActive = true
            val loggedIn = userProfile != null
            crashLogger().setCustomKey("logged_in", loggedIn)
            if (userProfile != null) {
                crashLogger().setCustomKey("is_child", userProfile.isChild)
            }
            val profileColors = ProfileThemes.colorsFor(userProfile?.theme)
            findViewById<View>(R.id.main_container).setBackgroundColor(profileColors.background.toArgb())
            // Child profiles tint the status bar with the profile's navigation bar colour. Other
            // profiles, and a missing profile, reset the status bar to its default style.
            if (userProfile != null && userProfile.isChild) {
                StatusBarController.tint(this@MainActivity, profileColors.navigationBar.toArgb(), -1, 0L)
            } else {
                StatusBarController.reset(R.style.StatusBarDefault)
            }
            updateNavigationBarColor(userProfile)
        }
    }

    /**
     * Skips the first emitted event. Later FullscreenChange events toggle fullscreen, and
     * collectLatest cancels a still-running handler when a newer event arrives.
     */
    private fun observeVideoPlayerEvents() {
        lifecycleScope.launch {
            globalVideoPlayerEventHandler.events
                .drop(1)
                .collectLatest { event ->
                    if (event is PlayerEvent.FullscreenChange) FullscreenToggle(this@MainActivity)(event.fullscreen)
                }
        }
    }

    private fun observeSnackbarMessages() {
        // A profile switch shows the new profile's display name, and a profile error shows a fixed
        // message. Both stay up for LENGTH_LONG.
        profileViewModel.profileSwitched.observe(this, UnconsumedEventObserver { profile ->
            val message = getString(R.string.profile_switched, (profile as ContentEntity).displayName)
            showSnackbar(message, Snackbar.LENGTH_LONG)
        })
        profileViewModel.profileError.observe(this, UnconsumedEventObserver { _ ->
            val message = getString(CoreR.string.profile_error)
            showSnackbar(message, Snackbar.LENGTH_LONG)
        })
    }

    private fun startNavigationObservers() {
        // Each screen state event is turned into a NavDirection and passes through
        // guardNavigation. The navigation itself runs on Main.immediate, so it executes without a
        // dispatch when already on the main thread.
        navEventProvider.screenState
            .onEach { event ->
                val direction = event.toTabState(navController, childNavigationManager)
                guardNavigation(direction) {
                    lifecycleScope.launch(Dispatchers.Main.immediate) {
                        NavControllerSetupSuspend(this@MainActivity, event).setup()
                    }
                }
            }
            .launchIn(lifecycleScope)
        // Keeps the channel context in line with the fragment that is shown.
        navController.currentBackStackEntryFlow
            .onEach {
                val childFragmentManager = navHostFragment.childFragmentManager
                // Runs pending fragment transactions first, so the fragment list reflects the back
                // stack entry just emitted.
                childFragmentManager.executePendingTransactions()
                val fragment = childFragmentManager.fragments.firstOrNull() ?: return@onEach
                // Screens that carry a channel select it. On any other screen, the default channel
                // is selected only when the current channel's id is not ard. When it is ard, null
                // leaves the selection unchanged.
                val channel = when (fragment) {
                    is HomeFragment -> fragment.channel
                    is CompilationFragment -> fragment.channel
                    is ChannelDetailFragment -> fragment.channel
                    is SeriesFragment -> fragment.channel
                    else -> if (channelContext.currentChannel.channelId != "ard") ChannelRegistry.defaultChannel else null
                }
                if (channel != null) {
                    channelContext.selectChannel(channel)
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun setupTopAppBar() {
        // isTopLevel is true when the destination matches none of rootDestinations, for example
        // false on a SearchRoute destination. isGraphStart is true when the destination is its
        // parent graph's start destination.
        binding.topAppBar.setContent {
            val userProfile = mainViewModel.activeProfile.collectAsStateWithLifecycle(initialValue = null)
            val avatarUrl = userProfile.value?.photoUrl
            val isTopLevel = navController.currentBackStackEntryFlow
                .map { entry -> rootDestinations.none { entry.destination.hasRoute(it) } }
                .collectAsStateWithLifecycle(initialValue = true)
            val barsVisible = currentDestinationState.collectAsStateWithLifecycle()
            val isGraphStart = navController.currentBackStackEntryFlow
                .map { entry -> entry.destination.id == entry.destination.parent?.startDestinationId }
                .collectAsStateWithLifecycle(initialValue = true)
            // Top bar colours follow the active profile's theme and fall back to what
            // ThemeColors.from returns for null.
            AppTheme(ThemeColors.from(userProfile.value?.theme)) {
                MainTopAppBar(barsVisible, this@MainActivity, isGraphStart, isTopLevel, avatarUrl)
            }
        }
    }

    /**
     * Renders the update dialog in its own ComposeView with the default app theme, disposed
     * together with the view tree's lifecycle.
     */
    private fun observeAppUpdateDialog() {
        findViewById<ComposeView>(R.id.app_update_dialog).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    AppUpdateDialogContent(this@MainActivity).Render()
                }
            }
        }
    }

    // Holds back drawing until the user profile has been loaded.
    private fun registerPreDrawListener() {
        val content: View = findViewById(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Returning false cancels the current frame. Once the profile has arrived, the
                // listener removes itself and drawing proceeds.
                return if (userSessionActive) {
                    content.viewTreeObserver.removeOnPreDrawListener(this)
                    true
                } else {
                    false
                }
            }
        })
    }

    /**
     * A URI with a non-empty fragment part, such as one ending in #section, is handed to an
     * external browser and this activity finishes.
     */
    private fun openUriFragmentInBrowser(intent: Intent?) {
        val uri = intent?.dataString?.let { Uri.parse(it) }
        if (uri != null && hasFragment(uri)) {
            openExternally(createExternalBrowserIntent(uri))
            finish()
        }
    }

    /**
     * A main selector intent limits the choice to apps in the browser category while still
     * carrying the URI.
     */
    private fun createExternalBrowserIntent(uri: Uri) =
        Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER).apply {
            data = uri
        }

    /**
     * Failures such as no matching activity are logged instead of thrown.
     */
    private fun openExternally(intent: Intent) {
        try {
            startActivity(intent)
        } catch (exception: Exception) {
            crashLogger().logException(exception)
        }
    }

    /**
     * Switches to a tab graph while keeping each tab's back stack, using the options from
     * configureNavigateOptions.
     */
    internal fun navigateToGraph(navController: NavController, navGraph: FlagHolder) {
        navController.navigate(navGraph) { configureNavigateOptions(this) }
    }

    /**
     * Pops to the graph's start destination and saves the popped state. launchSingleTop avoids
     * stacking a duplicate, and restoreState brings back any state saved earlier for the target,
     * so each tab keeps its own back stack.
     */
    private fun configureNavigateOptions(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        navOptions.launchSingleTop = true
        navOptions.restoreState = true
    }

    /**
     * Hides the bottom bar while in fullscreen. exitFullscreen shows it again.
     */
    internal fun enterFullscreen() {
        setFullscreen(true)
        mainViewModel.setBottomBarVisible(false)
    }

    internal fun exitFullscreen() {
        setFullscreen(false)
        mainViewModel.setBottomBarVisible(true)
    }

    /**
     * Reads the bottom bar's visibility at the moment of the call. A visible bar uses the profile
     * theme's navigation bar colour, and a hidden one uses the dark scheme's surface colour.
     */
    private fun updateNavigationBarColor(userProfile: ContentEntity?) {
        val isBottomBarVisible = binding.bottomBar.visibility == View.VISIBLE
        val themeColor = if (isBottomBarVisible) {
            ProfileThemes.colorsFor(userProfile?.theme).navigationBar
        } else {
            AppColorScheme.Dark.surface
        }
        window.navigationBarColor = themeColor.toArgb()
    }

    private fun isBackHandledByFragment(): Boolean {
        return when (val fragment = currentFragmentOrNull()) {
            is WebViewHost ->
                fragment.goBackInWebView()

            else ->
                false
        }
    }

    /**
     * True only when the event is non-null, the shown fragment is a player callback, and that
     * callback reports the event as handled.
     */
    private fun dispatchKeyEventToFragment(event: KeyEvent?): Boolean {
        val fragment = currentFragmentOrNull()
        return event?.let {
            (fragment as? PlayerController.PlayerCallback)?.onKeyEvent(it)
        } == true
    }

    /**
     * True only when the fragment part has at least one character. A missing or empty fragment
     * gives false.
     */
    private fun hasFragment(uri: Uri): Boolean = uri.fragment?.isNotEmpty() == true

    // Pops inside a tab, switches back to the home tab, or leaves the app from there.
    private fun popBackStackOrFinish() {
        // A destination counts as top level when its route equals either the graph entry route or
        // the start destination route of one of the tab graphs.
        val currentDestination = navController.currentDestination
        val isOnTopLevelDestination = currentDestination != null && topLevelDestinations.any { graph ->
            val graphRoute = navController.getGraphBackStackEntry(graph)?.destination?.route
            val startRoute = navController.getStartDestinationBackStackEntry(graph)?.destination?.route
            val currentRoute = currentDestination.route
            graphRoute == currentRoute || startRoute == currentRoute
        }
        // True when any parent graph of the current entry is the start tab graph.
        val isInHomeGraph = navController.currentBackStackEntry?.destination?.hierarchy
            ?.any { it.hasRoute(StartTabRootGraph::class) } == true
        // A screen deeper inside a tab pops one entry. The root of any other tab switches to the
        // start tab graph. The start tab's root falls through to the default back handling.
        when {
            !isOnTopLevelDestination -> navController.popBackStack()
            !isInHomeGraph -> navigateToGraph(navController, StartTabRootGraph)
            else -> super.onBackPressed()
        }
    }

    /**
     * The bars are visible only when the view model enables them and the destination is outside
     * rootDestinations. For example, enabled true on a VideoRoute destination gives false. Eager
     * sharing in the lifecycle scope keeps the value current from creation on, and the initial
     * value comes from the current destination.
     */
    private fun createCurrentDestinationState(): StateFlow<Boolean> {
        val barsEnabled = mainViewModel.barsEnabled
        val currentBackStackEntryFlow = navController.currentBackStackEntryFlow
        val barsVisible = combine(
            barsEnabled,
            currentBackStackEntryFlow.map { entry -> rootDestinations.none { entry.destination.hasRoute(it) } },
        ) { enabled, outsideRootDestinations -> enabled && outsideRootDestinations }
        val initialValue = rootDestinations.none { navController.currentDestination?.hasRoute(it) == true }
        return barsVisible.stateIn(lifecycleScope, SharingStarted.Eagerly, initialValue)
    }

    /**
     * Collects the routes of both tab sets, the one for false and the one for true. A route
     * present in both is kept once by the set.
     */
    private fun createTopLevelDestinations(): Set<FlagHolder> {
        val mainDestinations = NavigationItems.INSTANCE.getTabs(false).map { it.route }

        val channelDestinations = NavigationItems.INSTANCE.getTabs(true).map { it.route }

        return buildSet {
            addAll(mainDestinations)
            addAll(channelDestinations)
        }
    }

    private fun createRootDestinations(): Set<KClass<*>> = setOf(
        DownloadsRoute::class,
        SearchRoute::class,
        ZendeniaLiveRoute::class,
        SeriesRoute::class,
        VideoRoute::class,
        ChannelRoute::class,
    )

    /**
     * Takes the first child of the nav host's fragment manager as the current screen, or null when
     * no fragment is attached yet.
     */
    private fun currentFragmentOrNull(): Fragment? =
        navHostFragment.childFragmentManager.fragments.firstOrNull()
}
