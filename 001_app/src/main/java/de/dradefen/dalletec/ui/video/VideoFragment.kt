/*
 * Shows one video screen: a header with the player and a list of related content, both driven by
 * VideoViewModel. onCreate reads the fragment arguments: a required id, plus an optional model,
 * image URL and transition flag. onViewCreated starts loading, binds the header at once from those
 * arguments, builds the player handler and cast manager, then subscribes to three view-model
 * streams. Page results rebind the header and store videoModel, stream results start cast or local
 * playback, and the position is saved on pause and back. loadVideo and onVideoClicked switch
 * videos in place, so they need onViewCreated to have run first.
 */
package de.dradefen.dalletec.ui.video

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import de.fennevik.core.extensions.isLandscape
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.rx.RxState
import de.dradefen.dalletec.core.rx.RxStateObserver
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.video.VideoDetailModel
import de.dradefen.dalletec.domain.uimodels.video.VideoModel
import de.dradefen.dalletec.ui.base.BaseAppFragment
import de.dradefen.dalletec.ui.main.MainActivity
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.ui.video.base.DelegateClickHandler
import de.dradefen.dalletec.ui.video.base.VideoCastManager
import de.dradefen.dalletec.ui.video.base.VideoPlayerHandler
import de.dradefen.dalletec.utils.IdlingObserver
import de.dradefen.digitaleprodukte.player.PlayerView

class VideoFragment : BaseAppFragment(), VideoContentView.OnVideoContentListener, VideoHeaderView.OnVideoHeaderEventListener {

    /**
     * Kept equal to the ARG_VIDEO_ID argument, both at creation and in loadVideo, so recreation
     * and hasSameArgumentsAs see the current video.
     */
    lateinit var videoId: String
        private set
    /**
     * Null when the fragment was opened by id only, until the first page arrives in bindPage.
     */
    private var videoModel: VideoModel? = null
    /**
     * While non-null, bindPage skips rebinding the header from the model, so the transition image
     * stays in place; loadVideo clears it.
     */
    private var transitionImageUrl: String? = null

    private lateinit var viewModel: VideoViewModel
    private lateinit var mainViewModel: MainViewModel
    private lateinit var videoPlayerHandler: VideoPlayerHandler
    private lateinit var videoCastManager: VideoCastManager

    private lateinit var playerView: PlayerView

    private lateinit var contentView: VideoContentView
    private lateinit var headerView: VideoHeaderView

    override val name: String
        get() = "Video"

    override val layoutId: Int
        get() = R.layout.video_fragment

    /**
     * Matches fragments by video id only. Another fragment without arguments never matches, and
     * this fragment's own arguments must exist or the !! throws.
     */
    override fun hasSameArgumentsAs(fragment: Fragment): Boolean {
        return if (fragment.arguments == null) {
            false
        } else fragment.arguments!!.getString(ARG_VIDEO_ID) == arguments!!.getString(ARG_VIDEO_ID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(VideoViewModel::class.java)
        mainViewModel = getActivityViewModel(MainViewModel::class.java)

        // A missing id throws here, so every factory must put ARG_VIDEO_ID.
        videoId = arguments!!.getString(ARG_VIDEO_ID)!!
        videoModel = arguments!!.getParcelable(ARG_VIDEO)
        transitionImageUrl = arguments!!.getString(ARG_IMAGE)
        // The newInstance factories set this flag only when transitions are requested and the API
        // level is at least Lollipop.
        if (arguments!!.getBoolean(ARG_TRANSITIONS_ENABLED, false)) {
            sharedElementEnterTransition = TransitionInflater.from(requireContext())
                    .inflateTransition(R.transition.video_shared_transition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading starts before the views exist; results only reach the views through the
        // observers registered at the end of this method.
        viewModel.loadVideoData(videoId, isLandscape)

        val clickHandler = DelegateClickHandler(this, mainViewModel)
        contentView = VideoContentView(view, mainViewModel, this, clickHandler)
        headerView = VideoHeaderView(this, view, clickHandler, this)
        playerView = headerView.playerView

        // Local copies of the mutable properties allow the null checks below to smart-cast.
        val transitionImageUrl = transitionImageUrl
        val videoModel = videoModel
        // Model and image give the richest binding; model alone binds without an image; an id only
        // binds with the possibly null image.
        when {
            videoModel != null -> when {
                transitionImageUrl != null -> headerView.bind(videoModel, transitionImageUrl)
                else -> headerView.bind(videoModel)
            }
            else -> headerView.bind(videoId, transitionImageUrl)
        }

        // Built from the header's views, so this must follow the header's creation.
        videoPlayerHandler = VideoPlayerHandler(this,
                headerView.playerView,
                headerView.appBarLayout,
                headerView.playerConstraintLayout,
                headerView.errorHandler,
                videoTracker,
                idlingResource
        )
        // The cast cast assumes the host is MainActivity and throws otherwise.
        videoCastManager = VideoCastManager(this, view, playerView, videoPlayerHandler, (activity as MainActivity).castSessionManager)

        subscribeVideoData()
    }

    override fun onPause() {
        super.onPause()

        // The position can only be saved once a model is known, either from the arguments or from
        // a loaded page.
        videoModel?.let {
            viewModel.saveVideoPosition(it, playerView.currentPosition)
        }
        videoPlayerHandler.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        videoCastManager.onHiddenChanged(hidden)
    }

    override fun onRemoved() {
        super.onRemoved()

        videoPlayerHandler.onRemoved()
    }

    override fun onBackPressed(): Boolean {
        videoModel?.let {
            viewModel.saveVideoPosition(it, playerView.currentPosition)
        }
        videoPlayerHandler.onBackPressed()
        // Always returns false after saving the position and notifying the player handler.
        return false
    }

    /**
     * Empty when the view is gone or no image argument was given; otherwise maps the player
     * image's transition name to it, and that name must be set or the !! throws.
     */
    override fun getSharedElements(): Map<String, View> = view?.let { view ->
        val sharedView = view.findViewById<ImageView>(R.id.videoPlayerImageView)

        when {
            arguments!!.getString(ARG_IMAGE) == null -> emptyMap()
            else -> mapOf(Pair(ViewCompat.getTransitionName(sharedView)!!, sharedView))
        }
    } ?: emptyMap()

    override fun onPlayerRetryClick() {
        // Retry only replays when the player already holds a video; otherwise nothing happens.
        if (playerView.hasVideo()) {
            playerView.play()
        }
    }

    /**
     * The transition URL and ARG_IMAGE are cleared so the next page rebinds the header from its
     * model; the list and header are emptied before the refresh.
     */
    fun loadVideo(videoId: String) {
        this.videoId = videoId
        videoCastManager.clearVideo()
        arguments?.putString(ARG_VIDEO_ID, videoId)
        this.transitionImageUrl = null
        arguments?.putString(ARG_IMAGE, null)
        contentView.setListContent(ArrayList())
        headerView.expand()
        headerView.clearBinding()
        viewModel.refreshVideoData(videoId, isLandscape)
    }

    /**
     * loadVideo clears the header first; the clicked model is then bound at once without an image,
     * so the header shows content before the page loads.
     */
    override fun onVideoClicked(item: VideoModel) {
        loadVideo(item.id)
        videoModel = item
        arguments?.putParcelable(ARG_VIDEO, item)
        headerView.bind(item, null)
    }

    override fun onVideoContentRetryClick() {
        viewModel.loadVideoData(videoId, isLandscape)
    }

    /**
     * The header is bound from the detail, and from the model too unless a transition image is
     * shown. Storing videoModel afterwards enables position saving.
     */
    private fun bindPage(page: Page<VideoDetailModel>) {
        val videoDetail = page.data
        setPage(page)
        headerView.bind(videoDetail)
        if (transitionImageUrl == null) {
            headerView.bind(videoDetail.videoModel)
        }
        videoModel = videoDetail.videoModel
    }

    private fun bindStream(videoDetail: VideoDetailModel) {
        // A connected cast session receives the video and position; otherwise it plays on the
        // device, starting on its own only when autoplay is enabled in the preferences.
        if (videoCastManager.isCastConnected) {
            videoCastManager.setVideoToCast(videoDetail.playerVideo, videoDetail.playerPosition)
        } else {
            videoCastManager.playOnDevice(videoDetail.playerVideo, videoDetail.playerPosition, appPreferences.isAutoPlayEnabled)
        }
    }

    private fun subscribeVideoData() {
        // Observers are tied to viewLifecycleOwner, which needs a created view.
        if (view == null) {
            return
        }

        viewModel.listContent
                .observe(viewLifecycleOwner, object : RxStateObserver<List<DelegateModel>>() {
                    override fun onStateChanged(rxState: RxState<List<DelegateModel>>) {
                        if (rxState.isSuccess) {
                            contentView.setListContent(rxState.data)
                        }
                    }
                })

        viewModel.stream
                .observe(viewLifecycleOwner, object : RxStateObserver<VideoDetailModel>() {
                    override fun onStateChanged(rxState: RxState<VideoDetailModel>) {
                        // The old error is hidden on every state, so a new loading state also
                        // removes a stale error.
                        headerView.errorHandler.hideError()
                        if (rxState.isSuccess) {
                            bindStream(rxState.data)
                        }
                        if (rxState.isError) {
                            headerView.showError(rxState.error)
                        }
                    }
                })
        viewModel.videoData
                .observe(viewLifecycleOwner, object : IdlingObserver<Page<VideoDetailModel>>(idlingResource, this) {
                    override fun onStateChanged(rxState: RxState<Page<VideoDetailModel>>) {
                        // The spinner follows the loading flag on every state, so success and
                        // error both hide it.
                        contentView.showLoading(rxState.isLoading)
                        if (rxState.isSuccess) {
                            bindPage(rxState.data)
                        }

                        if (rxState.isError) {
                            contentView.errorHandler.showError(rxState.error)
                        }
                    }
                })
    }

    companion object {
        const val TAG = "VideoFragment"

        const val ARG_VIDEO_ID = "arg_video_id"
        const val ARG_VIDEO = "arg_video"
        const val ARG_IMAGE = "arg_image"
        const val ARG_TRANSITIONS_ENABLED = "arg_transitions"

        /**
         * Id only: no model or image, transitions off, so the header is bound from the id until
         * the page loads.
         */
        fun newInstance(videoId: String): VideoFragment = VideoFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_VIDEO_ID, videoId)
                putBoolean(ARG_TRANSITIONS_ENABLED, false)
            }
        }

        fun newInstance(item: VideoModel): VideoFragment = newInstance(item, null, false)

        fun newInstance(item: VideoModel, imageUrl: String): VideoFragment = newInstance(item, imageUrl, true)

        /**
         * The transition flag is stored only if requested and the API level is at least Lollipop;
         * a null image means getSharedElements returns nothing.
         */
        fun newInstance(item: VideoModel, imageUrl: String?, enableTransitions: Boolean) = VideoFragment().apply {
            this.arguments = Bundle().apply {
                putString(ARG_VIDEO_ID, item.id)
                putParcelable(ARG_VIDEO, item)
                putBoolean(ARG_TRANSITIONS_ENABLED, enableTransitions && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                putString(ARG_IMAGE, imageUrl)
            }
        }

        /**
         * The intent carries the nav_start destination under "arg_id" along with the video id for
         * the receiver to route.
         */
        fun getIntent(id: String): Intent = Intent()
                .putExtra("arg_id", R.id.nav_start)
                .putExtra(ARG_VIDEO_ID, id)
    }
}
