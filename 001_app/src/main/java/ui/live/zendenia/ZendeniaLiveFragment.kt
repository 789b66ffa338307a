/*
 * Shows the live-stream screen as Compose content inside a view-bound overlay layout, and wires
 * the player, tracking and navigation together. onCreateView attaches the player screen model to a
 * tracking binder, then sets Compose content themed by the user's age group. onViewCreated
 * collects three flows: navigation events forwarded to the activity, player events that switch
 * fullscreen and cast-device tracking, and UI states handed to setPage. Back presses go to the
 * player first, then exit fullscreen. The binding exists only between onCreateView and
 * onDestroyView.
 */
package ui.live.zendenia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.binding.ComposeOverlayBinding
import app.designsystem.MediathekTheme
import app.feature.ScreenModelProvider
import app.player.state.LiveStreamViewModel
import app.player.state.NavigationEvent
import app.player3.PlayerTrackingBinder
import app.res.LayoutIds
import app.tracking3.TrackerHolder
import app.ui3.collectInFragment
import kotlinx.coroutines.flow.filterNotNull
import designsystem.AgeGroup
import de.dradefen.dalletec.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import zendenia.live.liveScreen
import player.PlayerEvent
import player.bridge.PlayerEventHandler
import util.FullscreenHelper
import zendenia.ZendeniaBaseFragment

@AndroidEntryPoint(ZendeniaBaseFragment::class)
class ZendeniaLiveFragment :
    Hilt_ZendeniaLiveFragment() {
    companion object


    @Inject
    lateinit var videoTracker: TrackerHolder

    @Inject
    lateinit var videoPlayerEventHandler: PlayerEventHandler

    @Inject
    lateinit var videoPlayerProvider: ScreenModelProvider

    private val viewModel: LiveStreamViewModel by viewModels()

    /**
     * Keeps the binder from setupTracking referenced; each view creation replaces it with a new
     * one.
     */
    private var playerPresenter: PlayerTrackingBinder? = null
    private var _binding: ComposeOverlayBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView sets _binding or after
     * onDestroyView clears it.
     */
    private val binding: ComposeOverlayBinding
        get() = requireNotNull(_binding)

    private fun setupTracking() {
        val player = videoPlayerProvider.screenModel
        playerPresenter =
            PlayerTrackingBinder(videoTracker).apply {
                attachPlayer(
                    player,
                )
            }
    }

    override val layoutId: Int = LayoutIds.ZENDENIA_LIVE

    /**
     * True means the press was consumed, first by the player itself, else by leaving an active
     * fullscreen; false reports it as unhandled.
     */
    override fun handleBackPress(): Boolean {
        val playerView = videoPlayerProvider.screenModel
        return when {
            playerView.handleBackPressed() -> true
            playerView.isFullscreen() -> {
                playerView.setFullscreen(false)
                true
            }

            else -> false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base class inflates layoutId; requireNotNull makes a missing view fail here instead
        // of inside bind.
        val view = requireNotNull(super.onCreateView(inflater, container, savedInstanceState))
        setupTracking()
        _binding = ComposeOverlayBinding.bind(view).apply {
            composeView.apply {
                // Disposes the composition when the view lifecycle ends, the same point at which
                // onDestroyView drops the binding.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                setContent {
                    // remember reads the auth level once per composition, so a later level change
                    // does not re-theme until the composition is recreated.
                    val ageGroup = remember { AgeGroup.lookup(authProvider.level) }
                    MediathekTheme(ageGroup) {
                        liveScreen(viewModel)
                    }
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment instance lives
        // on.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        collectInFragment(viewModel.eventFlow) {
            when (it) {
                is NavigationEvent.NavigateUp -> activity?.onBackPressed()
                is NavigationEvent.OpenSearch -> (activity as? MainActivity)?.onSearchClick()
                is NavigationEvent.Profile -> (activity as? MainActivity)?.onProfileClick()
            }
        }

        collectInFragment(videoPlayerEventHandler.events()) {
            when (it) {
                is PlayerEvent.FullscreenChange -> {
                    // The activity may be null once the fragment is detached; it is passed to the
                    // helper unchanged.
                    if (it.fullscreen) {
                        FullscreenHelper.enterFullscreen(activity)
                    } else {
                        FullscreenHelper.exitFullscreen(activity)
                    }
                }

                is PlayerEvent.CastStarted -> {
                    // With no tracker present, the cast device is simply not recorded.
                    videoTracker.pianoTracker?.setDeviceModel(it.deviceName)
                }

                is PlayerEvent.CastEnded -> {
                    videoTracker.pianoTracker?.resetDeviceModel()
                }

                else -> {}
            }
        }

        // filterNotNull drops null states, so the non-null assertion below cannot fail.
        collectInFragment(viewModel.uiStateFlow.filterNotNull()) {
            // Only pages that pass the parental check are handed on
            if (!checkParentalAccess(it!!.isChildContent, it.isFamilyFriendly)) return@collectInFragment

            // The autoplay preference is read again at each emitted state, not cached.
            setPage(
                it,
                appPreferences.isAutoplayEnabled,
            )
        }
    }
}
