/*
 * Shows the channel list screen. It reads channel states from ChannelViewModel, puts a header in
 * front of the list and hands the result to a ChannelListView, which owns the grid. Load errors go
 * both to the list view's error state and to reportError, while the placeholder data only triggers
 * the static page tracking call. The fragment also opens a channel detail screen, either from an
 * argument on first creation or from the last stored channel id after a fresh view restore.
 * listView must be built in onViewCreated before observeChannels runs, because the observers write
 * to it.
 */
package ui.channel

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ard.model.Channel
import app.ard.model.Page.PageType
import app.binding.ListFrameBinding
import app.channel.ChannelAdapter
import app.data3.ChannelRegistry
import app.fragment.viewLifecycleOwnerOrSelf
import app.home.HomeViewModel
import app.model.content.HeaderModel
import app.model.content.TeaserTrackingBase
import app.player.BasePageFragment
import app.player.ErrorStateView
import app.player.PlaybackObserver
import app.res.R
import app.rxstate.IdlingStateObserver
import app.rxstate.StateCallbackObserver
import dagger.hilt.android.AndroidEntryPoint
import de.dradefen.dalletec.tracking.events.ImageSpec

@AndroidEntryPoint(BasePageFragment::class)
class ChannelFragment2 : Hilt_ChannelFragment2(), PlaybackObserver, ErrorStateView.RetryListener, ChannelAdapter.PreloadListener {
    private val channelViewModel: ChannelViewModel by viewModels()
    private val selectionViewModel: HomeViewModel by activityViewModels()
    /**
     * Last successful list, header included; null while loading or after an error.
     */
    private var channels: List<TeaserTrackingBase>? = null
    private lateinit var listView: ChannelListView
    private lateinit var binding: ListFrameBinding

    private fun observeChannels() {
        channelViewModel.getChannelsData().observe(viewLifecycleOwnerOrSelf(), IdlingStateObserver(idlingResource, { state ->
            channels = null
            if (state.isSuccess) {
                val items = (state.data as List<TeaserTrackingBase>).toMutableList()
                // Add a header at the top unless the first item already is one.
                if (items.firstOrNull() !is HeaderModel) {
                    val title = getString(R.string.home_channel_group_tv_channels)
                    items.add(0, HeaderModel(title))
                }
                channels = items
                listView.submitList(channels!!, true, false)
            }
            // On error the list view shows its error state, and the failure is reported under the
            // channels page type.
            if (state.isError) {
                listView.showError(state.requireError())
                reportError(PageType.CHANNELS, state.requireError())
            }
        }, isHidden = { false && isHidden }))
        channelViewModel.getPlaceholderData().observe(viewLifecycleOwnerOrSelf(), StateCallbackObserver(
            onLoading = { },
            onSuccess = { setStaticPage(pianoStaticPage = ImageSpec.ImageSpec07) },
            onError = { },
        ))
    }

    override val layoutId: Int get() = R.layout.list_frame

    override fun onHiddenChanged(hidden: Boolean) {
        super.handleHiddenChanged(hidden)

        if (!hidden) {
            setStaticPage(pianoStaticPage = ImageSpec.ImageSpec07)
        }

        if (!hidden) {
            // Stores a fixed id each time the screen is shown; onViewStateRestored treats this
            // value as meaning there is no channel to reopen.
            appPreferences.lastChannelId = "ard"

            // Redisplays the cached list, but only if the last load succeeded.
            channels?.let { listView.submitList(it, true, false) }
        }
    }

    /**
     * Select a channel to be displayed.
     * @param channelId ID of the [Channel] to be displayed.
     */
    override fun onPreload(channelId: String) {
        // HomeViewModel is scoped to the activity, so other fragments of the same activity see the
        // switch.
        selectionViewModel.switchChannel(channelId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ListFrameBinding.bind(view)

        // Adapter.
        listView = ChannelListView(this, profileViewModel)
        listView.attachToRecyclerView(binding.recyclerView)

        // Observers.
        observeChannels()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A channel is reopened only on a fresh start and only if a different id was stored; an id
        // unknown to ChannelRegistry is ignored. Posting to the view defers the navigation to a
        // later run of the main thread's message queue.
        if (savedInstanceState == null && appPreferences.lastChannelId != "ard") {
            ChannelRegistry.findChannel(appPreferences.lastChannelId)?.let { channel ->
                view?.post { navigateToChannel(channel) }
            }
        }
    }

    override fun onRetry() {
        // Reloads the channels; the list view's own retry only hides the error view.
        channelViewModel.loadChannels()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the grid padding and column count for the new configuration.
        listView.rebuildLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Select a channel provided in arguments
        if (savedInstanceState == null && arguments != null && requireArguments().getString("arg_channel_id") != null) {
            val channelId = requireArguments().getString("arg_channel_id")!!
            // Find channel with given id.
            ChannelRegistry.findChannel(channelId)?.let { navigateToChannel(it) }
                ?: navigateToChannel(ChannelRegistry.defaultChannel)
        }
    }

    /**
     * Navigate to detail view of the given channel.
     * @param channel The channel whose detail view to navigate to.
     */
    private fun navigateToChannel(channel: Channel) {
        appNavigator.navigateToRoute(ChannelDetailRoute(channel.channelId))
    }

    override fun onPlaybackTick() {
        // Skips scrolling once the view is released, because binding and listView belong to the
        // view.
        if (!isViewReleased()) {
            listView.scrollToTop(binding.recyclerView)
        }
    }
}
