/*
 * Shows a live channel page: it takes the channel and stream ids from navigation arguments or
 * saved state, passes them to LiveViewModel, and reacts to the view model's page state by playing
 * the stream through PlayerController, updating tabs and lists, or showing an error view. Clicks
 * from lists, tabs, regional variants and stream sources lead to switchChannel or selectStream,
 * and playback starts when the resulting page state arrives. Views are inflated into the
 * fragment's root and rebuilt on phone configuration changes and on player exit, and
 * observeListData is rerun each time setupViews is. Polling starts in onResume and stops in
 * onPause or when hidden, and the player state is saved on stop or hide.
 */
package app.channel2

import android.content.Intent
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import app.ard.model.Channel
import app.ard.model.Page
import app.data3.ChannelRegistry
import app.error.LoadError
import app.error.ErrorTracker
import app.ui.ext.fadeOut
import app.ui.ext.isNotPhone
import app.ui.ext.isPhone
import app.ui.ext.isTabletOnly
import app.fragment.viewLifecycleOwnerOrSelf
import app.live.LiveChannel
import app.live.LiveDetailModel
import app.live.LiveVideoModel
import app.live2.MultiStreamSource
import app.mainlist.ItemActionHandler
import app.model.content.TeaserTrackingBase
import app.player.ChildDestinationConsumer
import app.player.ErrorStateView
import app.player3.PipController
import app.player3.PlayerController
import app.res.R
import app.rxstate.IdlingStateObserver
import app.rxstate.RxState
import app.tracking3.TrackerHolder
import de.fennevik.core.common.idlingresource.MutableIdlingResource as ChannelStateSource
import synetix.SyneTixDialogFragment
import livedata.NonNullObserver
import logging.compositeLogger
import navigation.backhandler.ChildDestination
import navigation.backhandler.ChildNavigationManager
import orientation.OrientationLockListener
import player.bridge.PlayerEventHandler
import de.dradefen.dalletec.ui.live.adapter.LiveNowAndNextAdapter
import de.dradefen.dalletec.ui.main.MainActivity
import de.dradefen.dalletec.views.BaseGridController
import de.dradefen.dalletec.views.RecommendationsView

/**
 * Live channel page with the player, the program lists and the recommendations.
 */
@AndroidEntryPoint(BaseChannelFragment::class)
class ChannelDetailFragment : Hilt_ChannelDetailFragment(),
    ChildDestinationConsumer,
    LiveChannelSection.ChannelEventListener,
    BaseGridController.GridItemListener,
    RecommendationsView.Listener,
    LiveTabsController.LiveTabListener,
    LiveNowAndNextAdapter.ClickListener,
    PlayerController.PlayerCallback,
    ErrorStateView.RetryListener,
    PipController.PipActionListener {

    /**
     * Passed to the PlayerController created in onViewCreated.
     */
    @Inject
    lateinit var videoTracker: TrackerHolder

    /**
     * Given to the PlayerController as its eventSink.
     */
    @Inject
    lateinit var globalVideoPlayerEventHandler: PlayerEventHandler

    /**
     * Handed to both IdlingStateObserver instances that watch the view model's state flows.
     */
    @Inject
    lateinit var navigationHelper: ChannelStateSource

    private val viewModel : LiveViewModel by viewModels()

    /**
     * Recreated on every setupViews call, so the list observers must be registered again
     * afterwards.
     */
    private lateinit var listView: LiveChannelSection
    /**
     * Attached to a RecyclerView only on tablet-only devices; on other devices the adapter exists
     * but shows nothing.
     */
    private lateinit var detailListView: LiveGridAdapter
    /**
     * Created in onViewCreated after setupViews; the content observer and the lifecycle callbacks
     * use it, so they depend on the view having been created.
     */
    private lateinit var videoPlayerHandler: PlayerController
    private lateinit var recommendationsView: RecommendationsView
    private lateinit var errorHandler: ErrorStateView
    private lateinit var toolbar: Toolbar

    /**
     * Stays null when the inflated layout has no tabs view.
     */
    private var tabController: LiveTabsController? = null
    /**
     * Null means no specific channel is selected: observeChannelState then accepts any loaded
     * page, and onRefreshRequested restarts polling only in this case.
     */
    private var channelId: String? = null
    /**
     * Content id of the current stream, compared with clicked items so that selecting the stream
     * already playing does nothing.
     */
    private var channelStreamId: String? = null

    @Inject
    lateinit var childNavigationManager: ChildNavigationManager
    /**
     * Last successfully loaded detail, reapplied to the new tab controller each time setupViews
     * runs.
     */
    private var currentLiveChannel: LiveDetailModel? = null
    private var isChildContent: Boolean = false
    private var isChannelSite = false
    /**
     * Captured in switchChannel before the switch and passed as overrideAutoPlay, so the next
     * stream's autoplay follows whether the previous one was playing.
     */
    private var wasPlaying = false
    private var orientationHandler: OrientationLockListener? = null
    /**
     * The fragment's own view; setupViews clears it and inflates the layout into it.
     */
    private lateinit var rootView: ViewGroup

    // Notifies the player when the system auto-rotate setting changes
    private val contentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        // Runs on the main looper; onResume registers it for the auto-rotate setting only on
        // non-phone devices, and onPause unregisters it.
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            videoPlayerHandler.updateOrientation()
        }
    }


    override fun onPlaybackTick() {
        // Example: with channelId "debug", the first tick calls switchChannel, which sets
        // channelId to the fixed channel once it passes its child check, so later ticks take the
        // restorePlayerView path.
        if (channelId == "debug") {
            // The debug channel switches to a fixed test stream
            switchChannel("daserste", "Y3JpZDovL2Rhc2Vyc3RlLmRlL2xpdmUvY2xpcC9hYmNhMDdhMy0zNDc2LTQ4NTEtYjE2Mi1mZGU4ZjY0NmQ0YzQ")
            return
        }

        videoPlayerHandler.restorePlayerView()
    }

    private fun observeRecommendations() {
        // The player's recommendations flag is true only while the received list is non-empty.
        viewModel.groups.observe(viewLifecycleOwner, NonNullObserver { recommendations ->
            recommendationsView.setItems(recommendations)
            videoPlayerHandler.showRecommendations = !recommendations.isEmpty()
        })

        // The refresh indicator and the inline error show only while the list is empty, so content
        // already on screen is not covered; every error is still reported.
        viewModel.listStateFlow.observe(
            viewLifecycleOwnerOrSelf(),
            IdlingStateObserver(
                navigationHelper,
                onStateChanged = { state -> val pageState = state as RxState<Page>
                    if (listView.isEmpty) {
                        listView.setRefreshing(pageState.isLoading)
                    }
                    if (pageState.isError) {
                        if (listView.isEmpty) {
                            listView.showError(pageState.requireError())
                        }
                        reportError(Page.PageType.LIVE, pageState.requireError())
                    }
                },
                isHidden = { isHidden }
            )
        )
    }

    private fun observeChannelState() {
        // A successful page is applied if channelId is null or "ard", if it equals the loaded
        // video's channel, or if the stream came from a multistream set and its contentId differs
        // from channelStreamId. Example: channelId "a", a page whose video is on channel "b", not
        // from a multistream set: the page is dropped.
        viewModel.pageStateFlow.observe(
            viewLifecycleOwnerOrSelf(),
            IdlingStateObserver(
                navigationHelper,
                onStateChanged = { state -> val pageState = state as RxState<Page>
                    if (pageState.isSuccess && (channelId == null || channelId == "ard" || channelId == (pageState.requireData().data as LiveDetailModel).playerVideo.channel || (viewModel.isFromMultistreamSet() && (pageState.requireData().data as LiveDetailModel).playerVideo.contentId != channelStreamId))) {
                        // currentLiveChannel is stored before tabController.update, which reads it
                        // with !!, and before loadStream starts playback.
                        setPage(pageState.data)

                        currentLiveChannel = pageState.requireData().data as LiveDetailModel
                        tabController?.update(currentLiveChannel!!, channelStreamId)
                        loadStream(pageState.requireData().data as LiveDetailModel)
                        (pageState.requireData().data as LiveDetailModel).isChildContent?.let {
                            setChildContent(it)
                        }
                        refreshDetailList()
                    }
                    if (pageState.isError) {
                        // Errors bypass the channel filter above and are always shown and
                        // reported.
                        showError(pageState.requireError())
                        reportError(Page.PageType.LIVE, pageState.requireError())
                    }
                },
                isHidden = { isHidden }
            )
        )
    }

    private fun applyOrientation(config: Configuration) {
        // Landscape requests fullscreen; any other orientation passes false.
        videoPlayerHandler.requestFullscreen(config.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    private fun updateStreamSource(source: MultiStreamSource) {
        // The resulting page state reaches observeChannelState, where isFromMultistreamSet lets it
        // through when its contentId differs from channelStreamId.
        viewModel.selectStream(source.id.value)
    }

    private fun loadStream(detailModel: LiveDetailModel) {
        // A hidden fragment does not start playback, although observeChannelState has already
        // applied the page.
        if (isHidden) {
            return
        }

        // forceMediaCollection follows whether the current stream came from a multistream set.
        videoPlayerHandler.play(
            detailModel.playerVideo,
            position = Long.MAX_VALUE,
            overrideAutoPlay = wasPlaying,
            forceMediaCollection = viewModel.isFromMultistreamSet()
        )

        // When autoplay mode is on (a channel site on a tablet-only device), the back button is
        // hidden.
        videoPlayerHandler.setBackButtonVisible(!isAutoPlayEnabled)
    }

    private fun refreshDetailList() {
        // Only the tablet layout has a detail list attached, so the refresh is skipped elsewhere.
        if (isTablet) {
            detailListView.refreshLiveItem()
        }
    }

    private fun setChildContent(value: Boolean) {
        // The flag is stored for both values, but navigation happens only for true; false does not
        // navigate anywhere.
        isChildContent = value
        if (value) {
            childNavigationManager.navigateTo(ChildDestination.CHILD_CONTENT)
        }
    }

    /**
     * Controls the back button visibility here and the last argument to the player's onResume.
     */
    private val isAutoPlayEnabled get() = isChannelSite && isTabletOnly()

    /** Called from [onHiddenChanged] and [onStop]. */
    private fun saveVideoState() {
        // With no activity attached, the state is saved as if no configuration change were under
        // way.
        videoPlayerHandler.onStopped(activity?.isChangingConfigurations ?: false)
    }

    private val isTablet get() = isTabletOnly()

    /**
     * Tablet-only devices get the layout with the detail list.
     */
    private val layoutResId: Int get() = when {
        isTablet -> R.layout.fragment_live_detail
        else -> R.layout.fragment_live
    }

    private fun setupViews() {
        // inflate attaches into rootView, so without this removal repeated calls would stack
        // layouts on top of each other.
        rootView.removeAllViews()
        val root =
            LayoutInflater.from(activity).inflate(layoutResId, rootView)

        // Receives getDefaultChannelId as a function reference, so it reads channelId at call time
        // rather than at creation.
        listView = LiveChannelSection(this, this, this, eventTracker, isChannelSite, ::getDefaultChannelId)
        listView.attachToRecyclerView(
            root.findViewById<RecyclerView>(
                R.id.list
            )
        )

        val itemActionHandler = ItemActionHandler(this, profileViewModel)

        recommendationsView =
            root.findViewById<RecommendationsView>(R.id.recommendations)
        recommendationsView.setup(this, profileViewModel, recyclerListener = null, this, this, itemActionHandler, true)

        detailListView = LiveGridAdapter(this, isChannelSite)
        // On a channel site the guideline moves to 100 percent, and the list's top is constrained
        // to the detail list's top through a cloned ConstraintSet.
        if (isTabletOnly()) {
            detailListView.attachToRecyclerView(
                root.findViewById<RecyclerView>(R.id.detail_list)
            )

            if (isChannelSite) {
                val splitView = root.findViewById<Guideline>(R.id.detail_guideline)
                splitView?.setGuidelinePercent(1f)
                val content = root.findViewById<ConstraintLayout>(R.id.content)
                val set = ConstraintSet()
                set.clone(content)
                set.connect(R.id.list, ConstraintSet.TOP, R.id.detail_list, ConstraintSet.TOP, 0)
                set.applyTo(content)
            }
        }

        // The controller gets the channelId current at creation; later switches reach it only
        // through update.
        tabController =  root.findViewById<TabLayout>(R.id.tabs)?.let {
            LiveTabsController(it, this, isChannelSite, channelId)
        }
        // A freshly built controller has no data yet, so the last loaded detail is applied again.
        currentLiveChannel?.let {
            tabController?.update(it, channelStreamId)
        }

        // A new error view is created and wired to this fragment's retry on every rebuild.
        errorHandler = ErrorStateView(
            this,
            R.id.error_view
        )
        errorHandler.setListener(this)

        // The toolbar is looked up in the fragment's view; clicking anywhere on it triggers the
        // activity's back handling.
        toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.setOnClickListener { onToolbarBackPressed(it) }
    }

    private fun onToolbarBackPressed(view: View) {
        (activity as? ComponentActivity)?.onBackPressed()
    }

    /**
     * Fallback id for the list section when no channel is selected.
     */
    private fun getDefaultChannelId() : String = channelId ?: "daserste"

    /**
     * Example: the current channel is a child channel and the target is not, with childConfirmed
     * false; a dialog is shown and the method returns, and confirming calls switchChannelNoCheck,
     * which re-enters with childConfirmed true. Otherwise the view model switches first, then the
     * fields and arguments are updated.
     */
    private fun switchChannel(channelId: String?, contentId: String?, childConfirmed: Boolean = false) {
        // Leaving a child channel for another channel needs a confirmation first
        if (!childConfirmed && viewModel.isChildChannel(this.channelId) && !viewModel.isChildChannel(channelId)) {
            refreshDetailList()
            activity?.supportFragmentManager?.let {
                SyneTixDialogFragment.show(it) {
                    switchChannelNoCheck(channelId, contentId)
                }
            }
            return
        }

        recommendationsView.reset()
        wasPlaying = videoPlayerHandler.isPlaying()

        viewModel.switchStream(contentId, channelId, isFromMultistream = false)

        this@ChannelDetailFragment.channelId = channelId
        this@ChannelDetailFragment.channelStreamId = contentId
        // Written to the arguments as well, so the channel getter and a recreation that reads
        // arguments see the new channel.
        requireArguments().putString(ARG_STREAM_ID, contentId)
        requireArguments().putString(ARG_CHANNEL_ID, channelId)

        refreshDetailList()
    }

    /**
     * Skips the child-channel confirmation by passing childConfirmed true.
     */
    private fun switchChannelNoCheck(channelId: String?, contentId: String?) {
        switchChannel(channelId, contentId, childConfirmed = true)
        refreshDetailList()
    }

    private fun observeListData() {
        // Earlier observers are removed first because this runs again after every setupViews;
        // without it each rebuild would add duplicate observers.
        val liveDataSets = listOf(viewModel.detailItems, viewModel.mainItems, viewModel.items)
        liveDataSets.forEach { it.removeObservers(viewLifecycleOwner) }

        // On tablets detailItems feed listView and mainItems feed detailListView; on other devices
        // listView shows items.
        if (isTabletOnly()) {
            viewModel.detailItems.observe(viewLifecycleOwner, NonNullObserver { videos ->
                listView.reload()
                listView.submitList(videos, false, false)
            })

            viewModel.mainItems.observe(viewLifecycleOwner, NonNullObserver { videos ->
                detailListView.submitList(videos, false, true)
            })
        } else {
            viewModel.items.observe(viewLifecycleOwner, NonNullObserver { videos ->
                listView.reload()
                listView.submitList(videos, false, false)
            })
        }
    }

    // ---

    override fun onLiveItemSelected(liveChannel: LiveChannel) {
        // Does nothing when the chosen stream is already the current one.
        if (channelStreamId != liveChannel.contentId) {
            switchChannel(liveChannel.channelId, liveChannel.contentId)
        }
    }

    /**
     * INVISIBLE hides the video but keeps its layout space; the toolbar fades and the error view
     * takes over.
     */
    fun showError(error: LoadError) {
        listView.setRefreshing(false)
        requireView().findViewById<View>(R.id.video).visibility = View.INVISIBLE
        toolbar.fadeOut(true)
        errorHandler.showError(error)
    }

    override fun onMediaControlIntent(intent: Intent) {
        videoPlayerHandler.handleMediaControlIntent(intent)
    }

    override fun onItemClick(liveVideo: LiveVideoModel) {
        if (channelStreamId != liveVideo.videoId) {
            switchChannel(liveVideo.channelId, liveVideo.videoId)
        }
    }

    /**
     * Dispatches on the runtime type; any other teaser type is ignored.
     */
    override fun onItemClicked(item: TeaserTrackingBase, teaserPosition: Int, userAction: Boolean) {
        if (item is LiveChannel) {
            onChannelClick(item)
        } else if (item is LiveVideoModel) {
            onItemClick(item)
        }
    }

    override fun onStreamSelected(multiStreamSource: MultiStreamSource) {
        // Stream selection is posted to the UI thread, while tracking runs at once on the calling
        // thread.
        activity?.runOnUiThread { updateStreamSource(multiStreamSource) }
        eventTracker.trackStreamSourceChange()
    }

    override fun onRefreshRequested() {
        // With a specific channel selected, a refresh request does not restart polling.
        if (channelId == null) {
            viewModel.startPolling()
        }
    }

    override fun onPlaybackEnded(autoNext: Boolean) {
        recommendationsView.open()
    }

    override fun onVariantSelected(id: String, title: String, payload: String?) {
        // Picks the regional channel whose contentId matches; with no match, or no loaded channel,
        // nothing happens.
        currentLiveChannel?.regionalChannels?.find { it.contentId == id }?.let { liveChannel ->
            onChannelClick(liveChannel)
        }
    }

    override fun onRecommendationSelected(id: String) {
    }

    override fun onRecommendationsToggled(recommendationsOpen: Boolean) {
        // The player UI stays disabled while recommendations are open.
        videoPlayerHandler.setUiEnabled(!recommendationsOpen)
    }

    override fun onChannelClick(liveChannel: LiveChannel) {
        // The ids are left for switchChannel to set, so its child-channel check compares against
        // the current channel.
        if (channelStreamId != liveChannel.contentId) {
            switchChannel(liveChannel.channelId, liveChannel.contentId)
        }
    }

    /** Adjusts the player UI to the new configuration. */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Phones rebuild the views and observers. Otherwise the orientation is locked and applied
        // only when the activity is not a MainActivity reporting picture-in-picture support. The
        // player steps after that run only while the fragment is resumed.
        super.onConfigurationChanged(newConfig)
        listView.rebuildLayout()

        if (isPhone()) {
            setupViews()
            observeListData()
        } else {
            if ((requireActivity() as? MainActivity)?.isPictureInPictureSupported() != true) {
                orientationHandler?.setLock(newConfig.orientation) {
                    applyOrientation(newConfig)
                }
            }
        }

        if (!isResumed) {
            return
        }

        videoPlayerHandler.restorePlayerView()

        videoPlayerHandler.setBackButtonVisible(!isAutoPlayEnabled)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject nav args
        val typeMap = LiveNavArgs.typeMap
        // The arguments are copied into a SavedStateHandle so the route can be decoded; a Stream
        // target is written back under the ARG_ keys read below, and a failure is only logged.
        arguments?.let { args ->
            try {
                val handle = SavedStateHandle()
                for (key in args.keySet()) {
                    handle[key] = args.get(key)
                }
                when (val target = handle.toRoute<LiveRoute>(typeMap).liveNavTargetType) {
                    LiveNavTargetType.Initial -> Unit
                    is LiveNavTargetType.Stream -> {
                        args.putString(ARG_CHANNEL_ID, target.channelId)
                        args.putString(ARG_STREAM_ID, target.channelStreamId)
                        args.putBoolean(ARG_IS_CHILD_CONTENT, target.isChildContent)
                        args.putBoolean(ARG_IS_CHANNEL_SITE, target.isChannelSite)
                    }
                }
            } catch (e: Exception) {
                Log.e("FragmentExtensions", "inject NavArgs failed", e)
            }
        }

        // Saved state takes priority; the arguments are used only when they hold a stream id.
        if (savedInstanceState != null) {
            // restore status after config change
            channelId = savedInstanceState.getString(STATE_CHANNEL)
            channelStreamId = savedInstanceState.getString(STATE_STREAM_ID)
            isChannelSite = savedInstanceState.getBoolean(STATE_IS_CHANNEL_SITE)
        } else if (arguments?.getString(ARG_STREAM_ID) != null) {
            // restore fragmentArguments
            channelStreamId = requireArguments().getString(ARG_STREAM_ID)!!
            channelId = requireArguments().getString(ARG_CHANNEL_ID)!!
            isChannelSite = requireArguments().getBoolean(ARG_IS_CHANNEL_SITE, false)
        }

        // Child content is always read from the arguments, even when the ids were restored from
        // saved state.
        setChildContent(requireArguments().getBoolean(ARG_IS_CHILD_CONTENT, false))

        // update stream and channel state to VM
        if (channelId != null && channelStreamId != null) {
            viewModel.switchStream(channelStreamId!!, channelId!!, isFromMultistream = false)
        }

        viewModel.setChannelSite(isChannelSite)
        viewModel.setUsesDetailListView(isTabletOnly())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout root must be a ViewGroup because setupViews inflates into it.
        rootView = view as ViewGroup

        // Views are set up before the player is created, and the observers are registered after
        // it, because their callbacks call the player.
        setupViews()

        videoPlayerHandler = PlayerController(
            this,
            videoTracker,
            R.id.video,
            R.id.content,
            overlayEnabled = false,
            listener = this,
            autoPlay = appPreferences.isAutoplayEnabled,
            eventSink = globalVideoPlayerEventHandler,
        )

        activity?.let {
            orientationHandler = OrientationLockListener(it)
        }

        observeChannelState()
        observeRecommendations()

        observeListData()
    }

    override fun onResume() {
        compositeLogger.info("onResume: ")
        super.onResume()

        // When a page already loaded successfully, its video becomes the requested video before
        // the player resumes.
        viewModel.startPolling()
        viewModel.pageStateFlow.value?.let {
            if (it.isSuccess) {
                videoPlayerHandler.requestedVideo = (it.requireData().data as LiveDetailModel).playerVideo
            }
        }

        videoPlayerHandler.onResume(startVideo = true, defaultPort = !isHidden, !isAutoPlayEnabled)

        // isInPictureInPictureMode needs API 24, so older versions skip the sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            onPictureInPictureModeChanged(requireActivity().isInPictureInPictureMode)
        }

        if (isNotPhone()) {
            activity?.contentResolver?.registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, contentObserver
            )
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding saves the player state and stops polling; showing again restores the player view
        // but does not restart polling here.
        if (!hidden) {
            videoPlayerHandler.restorePlayerView()
        } else {
            saveVideoState()
            viewModel.stopPolling()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys are read back in onCreate when savedInstanceState is not null.
        super.onSaveInstanceState(outState)
        // save state for config change
        outState.putString(STATE_CHANNEL, channelId)
        outState.putString(STATE_STREAM_ID, channelStreamId)
        outState.putBoolean(STATE_IS_CHANNEL_SITE, isChannelSite)
    }

    public override fun onPause() {
        super.onPause()
        viewModel.stopPolling()

        if (isNotPhone()) {
            activity?.contentResolver?.unregisterContentObserver(contentObserver)
            // Any activity other than a MainActivity counts as not supporting picture-in-picture.
            val pipSupported =
                (requireActivity() as? MainActivity)?.isPictureInPictureSupported() == true

            if (!pipSupported) {
                ErrorTracker.stopSession(activity)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        saveVideoState()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        videoPlayerHandler.setPipMode(isInPictureInPictureMode)
    }

    // ---
    override fun showErrorState() {
        // Works as the retry path: it hides the error, hides the toolbar, shows the video,
        // restarts playback if a video was requested and reloads the page.
        errorHandler.hide()
        toolbar.isVisible = false
        requireView().findViewById<View>(R.id.video).isVisible = true
        if (videoPlayerHandler.requestedVideo != null) {
            videoPlayerHandler.restartPlayback()
        }
        viewModel.loadCurrentPage()
    }

    override fun onPlayerExit() {
        // Views and list observers are rebuilt together, then the player view and back button are
        // restored.
        setupViews()
        observeListData()

        videoPlayerHandler.restorePlayerView()

        videoPlayerHandler.setBackButtonVisible(!isAutoPlayEnabled)
    }

    override fun onRetry() {
        showErrorState()
    }

    override fun onKeyEvent(keyEvent: KeyEvent): Boolean = videoPlayerHandler.dispatchKeyEvent(keyEvent)

    override fun onUiVisibilityChanged(visible: Boolean) {}

    override val isVideoPlaying: Boolean
        get() = videoPlayerHandler.isPlaying()

    companion object {
        // STATE_ keys hold the saved instance state; ARG_ keys live in the fragment arguments,
        // which onCreate and switchChannel also write.
        const val STATE_CHANNEL = "state_channel"
        const val STATE_STREAM_ID = "state_stream_id"
        const val STATE_IS_CHANNEL_SITE = "state_is_channel_site"
        const val ARG_CHANNEL_ID = "arg_channel_id"
        const val ARG_STREAM_ID = "arg_channel_stream_id"
        const val ARG_IS_CHILD_CONTENT = "arg_is_child_content"
        const val ARG_IS_CHANNEL_SITE = "arg_is_channel_site"
    }

    // ---
    val channel: Channel
        get() {
            // Example: with no channel id argument, or on a page that is not a channel site, the
            // default channel is returned; on a channel site the registry lookup is used, falling
            // back to the default when it finds nothing.
            var channel: Channel? = null

            val id = requireArguments().getString(ARG_CHANNEL_ID)
            if (id != null) {
                channel = if (isChannelSite)
                    ChannelRegistry.findChannel(id)
                else
                    ChannelRegistry.defaultChannel
            }

            return channel ?: ChannelRegistry.defaultChannel
        }

    override val childLayoutId: Int
        get() = R.layout.fragment_channel_site
}
