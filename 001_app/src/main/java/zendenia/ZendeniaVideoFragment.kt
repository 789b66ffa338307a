/*
 * Shows a video player as Compose content inside a fragment and connects it to tracking,
 * downloads, fullscreen and back navigation. onCreate turns the navigation route into argument
 * keys and records the start of playback. onCreateView mounts the Compose screen, and
 * onViewCreated attaches the player and collects navigation events, player events and video pages.
 * The events flow is shared state: each emission on a pause or a recommendation pick replaces the
 * impression state given to the screen. binding is non-null only from onCreateView until
 * onDestroyView.
 */
package zendenia

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.toRoute
import common.R as CommonR
import app.binding.ComposeContainerBinding
import de.dradefen.dalletec.downloads.DownloadButtonViewModel.DownloadState
import de.dradefen.dalletec.downloads.DownloadController.DownloadRequestData
import de.dradefen.dalletec.ui.main.MainActivity
import player.bridge.PlayerEventHandler as VideoPlayerEventHandler
import app.ui3.collectInFragment
import util.FullscreenHelper
import app.ui.impression.ImpressionState
import app.ui.impression.LocalImpressionState
import designsystem.AgeGroup
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.logger
import app.model.playlist.VideoDetailModel
import player.PlayerEvent
import app.feature.ScreenModelProvider as VideoPlayerProvider
import playerscreen.KinderweltPlayerScreen
import app.player3.PlayerTrackingBinder
import app.designsystem.MediathekTheme
import player.ui.PlayerAction
import player.ui.PlayerState
import app.player.state.NavigationEvent
import player.ui.VideoPlayerViewModel
import app.tracking3.TrackerHolder as VideoTracker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import videoui.R

@AndroidEntryPoint(ZendeniaBaseFragment::class)
class ZendeniaVideoFragment : Hilt_ZendeniaVideoFragment() {

    @Inject
    lateinit var videoTracker: VideoTracker

    @Inject
    lateinit var videoPlayerEventHandler: VideoPlayerEventHandler

    @Inject
    lateinit var videoPlayerProvider: VideoPlayerProvider

    /**
     * Set in onCreateView and cleared in onDestroyView; requiredBinding throws
     * IllegalArgumentException outside that window.
     */
    private var binding: ComposeContainerBinding? = null
    private val requiredBinding: ComposeContainerBinding
        get() = requireNotNull(binding)

    private val viewModel: VideoPlayerViewModel by viewModels()
    /**
     * Has no replay or buffer, so emit suspends until the eager uiState collector takes the value;
     * callers emit from a launched coroutine for that reason.
     */
    private val events = MutableSharedFlow<Unit>()

    /**
     * Holds the binder made in setupPlayer, which is replaced every time onViewCreated runs.
     */
    private var playerController: PlayerTrackingBinder? = null

    // every emission of events yields a fresh impression state
    private val uiState: StateFlow<ImpressionState> = events.mapLatest { ImpressionState() }
        .stateIn(
            lifecycleScope,
            SharingStarted.Eagerly,
            ImpressionState()
        )


    /**
     * The view from super.onCreateView is bound as ComposeContainerBinding, so it has to be
     * inflated from this layout.
     */
    override val layoutId: Int
        get() = R.layout.compose_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // copy the navigation route's values into the argument keys read below
        val args = arguments
        // With no arguments the copy is skipped, and requireArguments below then throws
        // IllegalStateException.
        if (args != null) {
            try {
                val handle = SavedStateHandle()
                // toRoute reads from a SavedStateHandle, so every bundle entry is copied into a
                // new one first.
                for (key in args.keySet()) {
                    handle[key] = args.get(key)
                }
                // If decoding throws, the error is only logged and the keys stay unset, so both
                // flags below fall back to false and the normal-flow branch runs.
                val route = handle.toRoute<ZendeniaVideoRoute>()
                args.putString("KEY_VIDEO_ID", route.videoId)
                args.putBoolean("KEY_IS_RECOMMENDATION", route.isRecommendation)
                args.putBoolean("KEY_IS_FIRST_RECOMMENDATION", route.isFirstRecommendation)
            } catch (e: Exception) {
                Log.e("FragmentExtensions", "inject NavArgs failed", e)
            }
        }

        val isRecommendation = requireArguments().getBoolean("KEY_IS_RECOMMENDATION", false)
        val isFirst = requireArguments().getBoolean("KEY_IS_FIRST_RECOMMENDATION", false)

        if (isRecommendation) {

            // For example, a first recommendation calls trackPlayback(0, true, false) and any
            // later one calls trackPlayback(-1, true, false).
            eventTracker.trackPlayback(
                if (isFirst) 0 else -1,
                true,
                false
            )
        } else {
            // "Normal"-Flow
            eventTracker.trackPlayback(
                isStartup = true
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base fragment must return a view here, or requireNotNull throws.
        val fragmentView = requireNotNull(super.onCreateView(inflater, container, savedInstanceState))
        val composeBinding = ComposeContainerBinding.bind(fragmentView)
        composeBinding.composeView.apply {
            // Ties the composition to the view lifecycle, so it is disposed together with the
            // binding in onDestroyView.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent { ScreenContent() }
        }

        binding = composeBinding

        return requiredBinding.root
    }

    @Composable
    private fun ScreenContent() {
        // The age group is computed once per composition, so a later change to authProvider.level
        // is not picked up until the composition is rebuilt.
        val age = remember { AgeGroup.lookup(authProvider.level) }
        val impressionState by uiState.collectAsStateWithLifecycle()

        // onPauseOrDispose runs on every pause or when the effect leaves composition, and the
        // emission makes uiState publish a new ImpressionState.
        LifecycleResumeEffect(Unit){
            onPauseOrDispose{
                viewLifecycleOwner.lifecycleScope.launch { events.emit(Unit) }
            }
        }
        // Descendants read the current impression state through LocalImpressionState.
        CompositionLocalProvider(LocalImpressionState provides impressionState) {
            MediathekTheme(
                age
            ) {
                DownloadStateHandler()
            }
        }
    }

    @Composable
    private fun DownloadStateHandler() {
        // The trailing lambda receives each DownloadState that the screen reports.
        KinderweltPlayerScreen(
            viewModel,
            downloadHandler
        ) {
            handleDownloadState(it)
        }
    }

    private fun handleDownloadState(
        downloadState: DownloadState
    ) {
        // The when is exhaustive, so adding a DownloadState value requires a branch here.
        when (downloadState) {
            DownloadState.DownloadPrepared -> {
                // With no track formats, nothing is shown and only a log line is written.
                downloadHandler.getTrackFormats().also { formatInfoItems ->
                    if (formatInfoItems.isEmpty()) {
                        logger().info("empty formats!")
                    } else {
                        downloadDialogManager.showFormatSelection(formatInfoItems)
                    }
                }
            }

            DownloadState.DownloadStarted -> downloadDialogManager.showRemoveFromQueue()
            DownloadState.DownloadPaused -> downloadHandler.refreshViewModelState()
            DownloadState.DownloadCompleted -> downloadDialogManager.showRemoveDownload()
            // A disabled download triggers no dialog or handler call.
            DownloadState.DownloadDisabled -> Unit
            DownloadState.DownloadRestricted -> downloadDialogManager.showAgeVerification()
            DownloadState.DownloadPending -> downloadDialogManager.showRemoveFromQueue()
            DownloadState.DownloadCanceled -> downloadHandler.restartSelected()
            DownloadState.DownloadWaitingForWifi -> downloadDialogManager.showMeteredConnection()
        }
    }

    override fun handleBackPress(): Boolean {
        // Checks run in order: the recommendation overlay, then the player's own back handling,
        // then leaving fullscreen. Returning false leaves the back press to the caller. For
        // example, in fullscreen with no overlay, when handleBackPressed returns false,
        // setFullscreen(false) runs and true is returned.
        val videoPlayer = videoPlayerProvider.screenModel

        // Any state other than PlayerData counts as no recommendations.
        val recommendations =
            (viewModel.uiState.value as? PlayerState.PlayerData)?.showFullscreenRecommendations
                ?: false

        return if (recommendations) {
            viewModel.onEvent(PlayerAction.OnClosePlayerRecommendations)
            true
        } else if (videoPlayer.handleBackPressed()) {
            true
        } else if (videoPlayer.isFullscreen()) {
            videoPlayer.setFullscreen(false)
            true
        } else {
            false
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the setPlayer call in onViewCreated, so the view model keeps no player reference
        // past the view.
        viewModel.setPlayer(null)
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // The playback position is saved on every pause, including before the fragment stops.
        viewModel.onEvent(PlayerAction.SaveVideoPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new tracking binder is attached to the player each time the view is created.
        setupPlayer()

        // If the activity is not of the cast type, the event is dropped without effect.
        collectInFragment(viewModel.uiEventsFlow) { event ->
            when (event) {
                is NavigationEvent.NavigateUp -> (activity as? ComponentActivity)?.onBackPressed()
                is NavigationEvent.OpenSearch -> (activity as? MainActivity)?.onSearchClick()
            }
        }

        collectInFragment(videoPlayerEventHandler.events()) { event ->
            when (event) {
                is PlayerEvent.FullscreenChange -> {
                    if (event.fullscreen) {
                        FullscreenHelper.enterFullscreen(activity)
                    } else {
                        FullscreenHelper.exitFullscreen(activity)
                    }
                }
                is PlayerEvent.ShowRecommendations -> {
                    viewModel.onEvent(PlayerAction.OnShowPlayerRecommendations)
                }
                is PlayerEvent.RecommendationSelected -> {
                    // Impression state is reset before the view model is told which recommendation
                    // was picked.
                    viewLifecycleOwner.lifecycleScope.launch { events.emit(Unit) }
                    viewModel.onEvent(
                        PlayerAction.OnPlayerRecommendationSelected(event.id)
                    )
                }
                is PlayerEvent.CastStarted -> {
                    // When pianoTracker is null, cast events change nothing.
                    videoTracker.pianoTracker?.setDeviceModel(event.deviceName)
                }
                is PlayerEvent.CastEnded -> {
                    videoTracker.pianoTracker?.resetDeviceModel()
                }
                // A null event is ignored.
                null -> Unit
            }
        }

        collectInFragment(viewModel.video.filterNotNull()) { page ->
            if (!checkParentalAccess(page!!.isChildContent, page.isFamilyFriendly)) {
                // When parental access is refused, the page is neither selected for download nor
                // shown.
                return@collectInFragment
            }

            // The download target is chosen from the page's video and its streams before the page
            // is shown.
            downloadHandler.selectContent(
                DownloadRequestData.fromPlayerVideo((page.data as VideoDetailModel).playerVideo),
                page.data.videoModel
            )
            // The autoplay preference is read again for each emitted page.
            setPage(
                page,
                appPreferences.isAutoplayEnabled
            )
        }

        observeNavigation()
        // The player is handed to the view model only after the collectors are registered.
        viewModel.setPlayer(videoPlayerProvider.screenModel)
    }

    private fun setupPlayer() {
        val player = videoPlayerProvider.screenModel
        val controller = PlayerTrackingBinder(videoTracker)
        controller.attachPlayer(player)
        playerController = controller
    }

    private fun observeNavigation() {
        profileViewModel.showSnackbar.observe(viewLifecycleOwner) { show ->
            if (show) {
                // Only a true value shows the snackbar, and a false value does nothing.
                showSnackbarRes(CommonR.string.snackbar_message, 0)
            }
        }
    }
}
