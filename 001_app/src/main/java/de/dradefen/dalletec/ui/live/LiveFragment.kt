/*
 * Shows a live TV screen with a header that holds a player and a list of live channels, both
 * driven by the channels and liveStream state streams of LiveViewModel. The current channel comes
 * from the fragment arguments, is replaced by saved state on recreation, and falls back to the
 * first loaded list entry when neither gives one. onCreate must run before onViewCreated: it tells
 * the view model the channel and starts loading, while onViewCreated builds the views, player
 * handler and cast manager that the observers and click callbacks use. A loaded stream goes to a
 * connected cast session or plays on the device.
 */
package de.dradefen.dalletec.ui.live

import android.content.Intent
import android.os.Bundle
import android.view.View
import de.dradefen.dalletec.R
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.live.LiveChannel
import de.dradefen.dalletec.domain.uimodels.live.LiveChannelList
import de.dradefen.dalletec.core.rx.RxState
import de.dradefen.dalletec.core.rx.RxStateObserver
import de.dradefen.dalletec.ui.base.BaseNavigationFragment
import de.dradefen.dalletec.ui.channel.adapter.LiveChannelDelegate
import de.dradefen.dalletec.ui.main.MainActivity
import de.dradefen.dalletec.ui.video.base.VideoCastManager
import de.dradefen.dalletec.ui.video.base.VideoPlayerHandler
import de.dradefen.digitaleprodukte.player.PlayerView
import de.dradefen.digitaleprodukte.player.video.PlayerVideo

class LiveFragment : BaseNavigationFragment(), LiveChannelDelegate.LiveChannelListener,
    LiveHeaderView.OnLiveHeaderEventListener, LiveListView.OnLiveListEventListener {

    private lateinit var headerView: LiveHeaderView
    private lateinit var listView: LiveListView
    private lateinit var playerView: PlayerView

    private lateinit var videoPlayerHandler: VideoPlayerHandler
    private lateinit var videoCastManager: VideoCastManager

    private lateinit var viewModel: LiveViewModel
    /**
     * Channel shown in the header and written out in onSaveInstanceState; it stays null until the
     * arguments, saved state, an intent or the first list load supply one.
     */
    private var channel: LiveChannel? = null

    override fun getName() = "Live"

    override fun getLayoutId() = R.layout.live_fragment


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(LiveViewModel::class.java)

        channel = arguments?.getParcelable(ARG_CHANNEL)
        // Saved state always wins over the arguments, so a channel picked later survives
        // recreation. If the saved value was null, the argument channel is dropped as well.
        if (savedInstanceState != null) {
            channel = savedInstanceState.getParcelable(ARG_CHANNEL)
        }
        channel?.let { viewModel.setCurrentChannel(it) }

        viewModel.loadChannels()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listView = LiveListView(view, this, this)

        // Both lines cast the host to MainActivity, so this fragment throws a ClassCastException
        // in any other activity.
        headerView = LiveHeaderView(this, view, (activity as MainActivity).getCastSessionManager(), this)
        playerView = headerView.playerView

        videoPlayerHandler = VideoPlayerHandler(
            this,
            headerView.playerView,
            headerView.appBarLayout,
            headerView.playerConstraintLayout,
            headerView.errorHandler,
            videoTracker,
            idlingResource
        )

        videoCastManager = VideoCastManager(
            this,
            view,
            headerView.playerView,
            videoPlayerHandler,
            (activity as MainActivity).getCastSessionManager()
        )

        // The header shows a known channel at once; otherwise observeChannels sets it after the
        // list loads.
        channel?.let { headerView.setChannel(it) }

        observeLiveStream()
        observeChannels()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(ARG_CHANNEL, channel)
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)

        if (intent.hasExtra(ARG_CHANNEL)) {
            intent.getParcelableExtra<LiveChannel?>(ARG_CHANNEL)?.let { bindChannel(it) }
        }
    }

    override fun onPause() {
        super.onPause()

        videoPlayerHandler.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // On becoming visible again, a player error triggers a new stream request; the cast
        // manager is told about every visibility change, shown or hidden.
        if (!hidden) {
            if (headerView.errorHandler.isShowingError) {
                viewModel.refreshLiveStream()
            }
        }

        videoCastManager.onHiddenChanged(hidden)
    }

    override fun onBottomNavigationReselection() {
        super.onBottomNavigationReselection()

        // Reselecting the bottom tab jumps playback back to the live edge.
        playerView.seekToLive()
    }

    override fun onLiveChannelClicked(item: LiveChannel) {
        // A click on a channel equal to the current one does nothing, so the running stream is not
        // restarted.
        if (channel != item) {
            bindChannel(item)
        }
    }

    fun onFullscreenChanged(isFullscreen: Boolean) {
        playerView.toggleFullscreen(isFullscreen)
    }

    override fun onListRetryClick() {
        // List retry reloads the channel list whether or not a channel is already known.
        viewModel.refreshChannels()
    }

    override fun onPlayerRetryClick() {
        // With no video loaded the stream is fetched again; with one loaded, playback just
        // resumes.
        if (!playerView.hasVideo())
            viewModel.refreshLiveStream()
        else
            playerView.play()
    }

    private fun bindChannel(item: LiveChannel) {
        // The old error and cast video are cleared before the switch, and the view model receives
        // the channel only after the header shows it.
        headerView.errorHandler.hideError()
        videoCastManager.clearVideo()

        channel = item
        headerView.setChannel(item)
        viewModel.setCurrentChannel(item)
    }

    private fun bindStream(video: PlayerVideo) {
        if (videoCastManager.isCastConnected()) {
            // With a cast session connected the video goes to the receiver; otherwise it plays
            // locally, with the autoplay preference passed to playOnDevice.
            videoCastManager.setVideoToCast(video, Long.MAX_VALUE)
        } else {
            videoCastManager.playOnDevice(video, Long.MAX_VALUE, appPreferences.isAutoPlayEnabled())
        }
    }

    private fun observeChannels() {
        viewModel.channels.observe(viewLifecycleOwner, object : RxStateObserver() {
            override fun onStateChanged(state: RxState) {
                listView.showLoading(state.isLoading)

                if (state.isSuccess) {
                    // The first item is used only if no channel is set yet, and stays null for an
                    // empty list. The view model is not given this fallback channel here.
                    if (channel == null) {
                        channel = (state.data as LiveChannelList).items.firstOrNull()
                        channel?.let { headerView.setChannel(it) }
                    }
                    listView.setList(state.data as LiveChannelList)
                }

                if (state.isError) {
                    listView.showError(state.error)
                }

                // Both observers write to the same idling resource, but only while the fragment is
                // visible, so the latest emission from either stream decides whether it is idle.
                if (!isHidden) {
                    idlingResource.setIdle(!state.isLoading)
                }
            }
        })
    }

    private fun observeLiveStream() {
        viewModel.liveStream.observe(viewLifecycleOwner, object : RxStateObserver() {
            override fun onStateChanged(state: RxState) {
                headerView.showLoading(state.isLoading)

                if (state.isSuccess) {
                    // The success data must be a Page whose data is a PlayerVideo; any other type
                    // throws a ClassCastException.
                    setPage(state.data as Page)
                    bindStream((state.data as Page).data as PlayerVideo)
                }

                if (state.isError) {
                    headerView.showError(state.error)
                }

                if (!isHidden) {
                    idlingResource.setIdle(!state.isLoading)
                }
            }
        })
    }

    companion object {
        const val ARG_CHANNEL = "arg_channel"

        /**
         * Stores the channel under ARG_CHANNEL, where onCreate reads it back.
         */
        fun newInstance(channel: LiveChannel) = LiveFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_CHANNEL, channel)
            }
        }
    }
}
