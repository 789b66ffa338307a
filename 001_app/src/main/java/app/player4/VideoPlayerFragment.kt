package app.player4

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import app.live2.MultiStreamSource
import app.mainlist.ItemActionHandler
import app.model.content.TeaserTrackingBase
import app.model.playlist.VideoDetailModel
import app.model.playlist.VideoModel
import app.navigation2.Destination
import app.pelnefen.AgePinController
import app.pelnefen.Route
import app.player.BasePageFragment
import app.player.ErrorStateView
import app.player2.ExoMediaElement
import app.player3.PipController
import app.player3.PlayerController
import app.res.LayoutIds
import app.res.ViewIds
import app.titles.AccessibilityDataSource
import app.tracking3.TrackerHolder
import app.ui.base.RecyclerListAdapter
import app.ui.ext.isTabletOnly
import dagger.hilt.android.AndroidEntryPoint
import de.dradefen.dalletec.downloads.DownloadController
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.views.BaseGridController
import livedata.NonNullObserver
import javax.inject.Inject

/**
 * The screen of [VideoRoute]: the player, the header (image, toolbar, error view and age check of
 * [PlayerHeaderController]) and the list of [ChannelListAdapter] (the item's details, its download and
 * save buttons, the related and recommended videos), or the grid of [VideoGridController] on tablets,
 * filled by [VideoDetailViewModel]. One player is shared by every visit, as the player library keeps one.
 */
@AndroidEntryPoint(BasePageFragment::class)
class VideoPlayerFragment : Hilt_VideoPlayerFragment(), PlayerController.PlayerCallback, PipController.PipActionListener,
    ChannelListAdapter.ChannelActionListener, BaseGridController.GridItemListener, PlayerHeaderController.PlayerHeaderListener {

    companion object {
        private const val HEADER_IMAGE_WIDTH = 1280
        private var inPictureInPicture = false

        /** The image shown in the header while the item loads: the teaser's own image. */
        fun headerImageUrl(item: VideoModel): String = item.images.getImageUrl(ImageType.ASPECT_RATIO_16x9, HEADER_IMAGE_WIDTH)

        fun isPipEnabled(): Boolean = PlayerController.playerConnected

        fun player(): ExoMediaElement = PlayerController.player

        fun setInPictureInPicture(inPip: Boolean) {
            inPictureInPicture = inPip
            PlayerController.setPip(inPip)
        }
    }

    @Inject
    lateinit var accessibilityDataSource: AccessibilityDataSource

    override val layoutId: Int
        get() = LayoutIds.fragmentVideoPlayer

    private val viewModel: VideoDetailViewModel by viewModels()
    private lateinit var playerController: PlayerController
    private lateinit var headerController: PlayerHeaderController
    private lateinit var itemActionHandler: ItemActionHandler
    private lateinit var listController: RecyclerListAdapter
    private val videoId get() = requireArguments().getString("videoId")!!

    /** The item of the last page loaded (the view model's autoplay state). */
    private val loadedVideo: VideoDetailModel?
        get() = viewModel.autoPlay.value?.data?.data as VideoDetailModel?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The route's fields are the fragment's arguments under their own names.
        val route = requireArguments()
        val agePinController = AgePinController(requireViewById(ViewIds.agePinView), requireViewById(ViewIds.ageVerificationView),
            ::onAgeCheck, hideToolbar = false, onNavigateBack = ::onBackPressed)
        // Its errors show in the page's error view (showError hides the player's container), whose retry is the list's
        // (ChannelListAdapter, made below, takes the button): Erneut versuchen loads the item again (onRetryRequested).
        headerController = PlayerHeaderController(this, this, requireViewById(ViewIds.playerImage),
            ErrorStateView(this, ViewIds.errorStateView), agePinController)
        headerController.setTransitionName(videoId)
        headerController.loadPlayerImage(route.getString("headerImageUrl"))
        headerController.updateToolbarVisibility()
        itemActionHandler = ItemActionHandler(this, profileViewModel, playbackHandler = userViewModel, downloadsService = downloadHandler,
            downloadQueue = downloadViewModel, userSettings = downloadDialogManager)
        // The grid holds the shelves only; the list shows the item's details above them.
        val (controller, items) = if (isTabletOnly()) {
            VideoGridController(this, profileViewModel, viewModel, this, itemActionHandler) to viewModel.recommendations
        } else {
            ChannelListAdapter(this, profileViewModel, this, itemActionHandler, eventTracker, downloadHandler = downloadHandler,
                downloadButtonViewModel = downloadViewModel, dialogManager = downloadDialogManager,
                accessibilityDataSource = accessibilityDataSource, integer = null) to viewModel.content
        }
        listController = controller
        listController.attachToRecyclerView(requireViewById(ViewIds.list))
        items.observe(viewLifecycleOwner, NonNullObserver { state ->
            state.data?.let { listController.submitList(it as List<Any>, false, true) }
        })
        playerController = PlayerController(this, TrackerHolder(), ViewIds.playerContainer, ViewIds.contentContainer,
            overlayEnabled = false, listener = this, autoPlay = true)
        viewModel.detail.observe(viewLifecycleOwner, NonNullObserver { state ->
            headerController.hideError()
            state.data?.let {
                // The download button offers the item's streams, as the Compose video page selects its video.
                downloadHandler.selectContent(DownloadController.DownloadRequestData.fromPlayerVideo(it.playerVideo), it.videoModel)
                play(it)
            }
            state.error?.let { headerController.showError(it) }
        })
        // A rated item: the age check decides whether it plays (onAgeCheck).
        viewModel.uiState.observe(viewLifecycleOwner, NonNullObserver { state ->
            val video = loadedVideo
            if (state is VideoDetailViewModel.UiState.DataLoaded && video != null) {
                headerController.requestAgeVerification(state.data, video.contentRating, route.get("startTime") != null)
            }
        })
        viewModel.loadVideo(videoId)
    }

    private fun play(video: VideoDetailModel) {
        val startTime = requireArguments().get("startTime") as Long?
        playerController.requestedVideo = video.playerVideo
        playerController.play(video.playerVideo, startTime ?: video.playerPositionInMs)
    }

    private fun onAgeCheck(route: Route) {
        val token = authProvider.accessToken.orEmpty()
        when (route) {
            Route.ALLOW_PLAY -> {
                viewModel.setFinished()
                loadedVideo?.let(::play)
            }
            Route.REFRESH -> viewModel.reloadVideo(videoId)
            Route.SHOW_LOGIN -> appNavigator.navigateToTarget(Destination.Login(false))
            Route.SHOW_VERIFICATION -> appNavigator.navigateToTarget(Destination.AgeVerification(token))
            Route.RESET_PIN -> appNavigator.navigateToTarget(Destination.ResetPin(token))
            Route.SWITCH_TO_MAIN_USER -> appNavigator.navigateToTarget(Destination.Profiles)
            // The notice itself keeps the way back (its toolbar).
            Route.FOCUS_BACK -> Unit
        }
    }

    // MainActivity's back, as the back key and the other pages reach it (its guard, then the NavController's pop): the
    // dispatcher would pop the fragment manager at once, and MainActivity's back stack collector would run inside that pop.
    override fun onBackPressed() {
        requireActivity().onBackPressed()
    }

    override fun onTeaserClicked(item: VideoModel, position: Int, newFile: Boolean) {
        itemActionHandler.openVideo(item, item.isRecommendation, position)
    }

    override fun onItemClicked(item: TeaserTrackingBase, teaserPosition: Int, userAction: Boolean) {
        if (item is VideoModel) onTeaserClicked(item, teaserPosition, userAction)
    }

    override fun onRetryRequested() {
        viewModel.reloadVideo(videoId)
    }

    override fun onResume() {
        super.onResume()
        playerController.onResume(startVideo = true, defaultPort = false, useDivider = false)
    }

    override fun onPause() {
        // The position is saved when the page is left, so the next visit starts there.
        if (PlayerController.playerConnected) {
            viewModel.saveVideoPosition(playerController.playbackPositionSeconds().inWholeMilliseconds)
        }
        super.onPause()
    }

    override fun onStop() {
        playerController.onStopped(requireActivity().isChangingConfigurations)
        super.onStop()
    }

    /** A variant chosen in the player (another version of the item) opens that variant's video. */
    override fun onVariantSelected(selectedVariant: String, title: String, subTitle: String?) {
        appNavigator.navigateToTarget(Destination.Video(selectedVariant, loadedVideo?.videoModel?.isChildContent ?: false))
    }

    override fun onUiVisibilityChanged(visible: Boolean) {}

    override fun onRecommendationSelected(id: String) {}

    override fun onKeyEvent(event: KeyEvent): Boolean = playerController.dispatchKeyEvent(event)

    override fun onPlayerExit() {
        requireActivity().onBackPressed()
    }

    override fun onStreamSelected(source: MultiStreamSource) {}

    /** The picture-in-picture window's play, pause, rewind and forward buttons. */
    override fun onMediaControlIntent(intent: Intent) = playerController.handleMediaControlIntent(intent)
}
