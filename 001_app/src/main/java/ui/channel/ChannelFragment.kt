/*
 * Shows one channel's teaser list with swipe-to-refresh, an error view and teaser tracking.
 * onCreate copies the channel id from the typed route into the fragment arguments, and the channel
 * getter reads it from there on every access, so that id decides the theme, the data request and
 * the tracking. onViewCreated builds the list helper and the error view, then starts observing the
 * channel state from the activity-scoped HomeViewModel. Each emitted state updates the refresh
 * indicator, the list and the error view. Refresh and retry both ask that view model to load the
 * current channel again.
 */
package ui.channel

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ard.model.Channel
import app.ard.model.Page
import app.binding.RefreshListBinding
import app.channel3.channelStyle
import app.config4.VideoPlaylistViewModel
import app.data3.ChannelRegistry
import app.fragment.viewLifecycleOwnerOrSelf
import app.highlights.HighlightsListFragment
import app.home.HomeViewModel
import app.lint.TeaserFactory
import app.navigation2.Destination
import app.player.BasePageFragment
import app.player.ErrorStateView
import app.res.LayoutIds
import app.res.ViewIds
import app.rxstate.IdlingStateObserver
import app.ui.teaser2.TeaserAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.backhandler.ChildDestination
import navigation.backhandler.ChildNavigationManager

@AndroidEntryPoint(BasePageFragment::class)
class ChannelFragment : Hilt_ChannelFragment(), SwipeRefreshLayout.OnRefreshListener, ErrorStateView.RetryListener, TeaserAdapter.CloseClickListener {

    /**
     * Scoped to the activity, so the channel state is shared with other fragments of the same
     * activity rather than owned by this one.
     */
    private val channelViewModel: HomeViewModel by activityViewModels()

    /**
     * Resolved again on each access: a missing id falls back to "ard", and an id that
     * ChannelRegistry does not know falls back to its default channel. requireArguments throws if
     * the fragment has no arguments.
     */
    val channel: Channel get() {
        val channelId = requireArguments().getString("arg_channel_id", "ard")
        return ChannelRegistry.findChannel(channelId) ?: ChannelRegistry.defaultChannel
    }

    /**
     * The owner lambda returns this fragment, so the playlist view model lives only as long as
     * this fragment.
     */
    private val detailViewModel: VideoPlaylistViewModel by viewModels({ this })
    private lateinit var viewBinding: RefreshListBinding
    private lateinit var listView: HighlightsListFragment
    @Inject
    lateinit var teaserFactory: TeaserFactory
    private lateinit var errorHandler: ErrorStateView

    override val layoutId: Int get() = LayoutIds.refreshList

    /**
     * Stores the ARD channel as the last channel and navigates to the channel launch destination;
     * returning true reports the back press as handled.
     */
    fun onBackPressed(): Boolean {
        appPreferences.lastChannelId = Channel.ArdChannel.channelId
        appNavigator.navigateToTarget(Destination.Launch.Channel(true))
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // copy the channel id of the typed route into the fragment arguments
        val args = arguments
        if (args != null) {
            try {
                // Fills a SavedStateHandle with every argument and decodes the route with toRoute.
                // The decoded id then overwrites "arg_channel_id", so the route's id wins over any
                // id already there. If decoding fails, the error is logged and the arguments stay
                // unchanged.
                val handle = SavedStateHandle()
                for (key in args.keySet()) {
                    handle[key] = args.get(key)
                }
                args.putString("arg_channel_id", handle.toRoute<ChannelDetailRoute>().channelId)
            } catch (e: Exception) {
                Log.e("FragmentExtensions", "inject NavArgs failed", e)
            }
        }
    }

    // themeOf channel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Wraps the activity with the channel's theme, so every view the base class inflates gets
        // channel-specific styling; the inflater passed in is shadowed and not used.
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(requireActivity(), channel.channelStyle.themeRes)
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding sets refreshing to true and showing sets it to false. This needs onViewCreated to
        // have run first, because listView and viewBinding are lateinit.
        listView.setRefreshing(hidden)
        if (!hidden) {
            val recycler = viewBinding.recyclerView
            // track teaser list contents
            refreshTeaserTracking(recycler, listView.holders, channel.channelId)
        }
    }

    override fun onRetry() {
        // retry: repeat the request
        onRefresh()
    }

    override fun onRefresh() {
        // Hides the error view first so an old error is not left on screen while the view model
        // reloads the channel.
        errorHandler.hide()
        channelViewModel.onChannelChanged(channel.channelId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // listView is only assigned in onViewCreated, so state can be saved before the view
        // exists; this check keeps the lateinit access from throwing in that case.
        if (::listView.isInitialized) {
            listView.saveState(outState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = RefreshListBinding.bind(view)
        // adapter
        listView = HighlightsListFragment(
            this, detailViewModel, profileViewModel, teaserFactory, false,
            channel.channelStyle.themeRes,
            null,
            channelViewModel,
            this,
            downloadHandler,
            downloadViewModel,
            downloadDialogManager,
        )
        // Restores state before the helper is attached to the RecyclerView; savedInstanceState is
        // null on first creation.
        listView.restoreState(savedInstanceState)
        listView.attachToRecyclerView(viewBinding.recyclerView)

        errorHandler = ErrorStateView(this)
        errorHandler.setListener(this)

        setupSwipeRefresh(viewBinding.refreshLayout, this)

        observeChannelState()
    }

    /** Observes the channel data and updates the list, the refresh indicator and the error state. */
    private fun observeChannelState() {

        // Reads the channel once into a local, so the stored last id and the requested data use
        // the same value.
        val channel = this.channel;
        // store last channel id
        appPreferences.lastChannelId = channel.channelId;
        val channelData = channelViewModel.switchChannel(channel.channelId);

        channelData.observe(
            viewLifecycleOwnerOrSelf(),
            IdlingStateObserver(
                idlingResource,
                { state ->
                viewBinding.refreshLayout.isRefreshing = state.isLoading;
                errorHandler.hide();

                if (state.isSuccess) {
                    // Sets the page only while the list is empty, so later successful states
                    // replace only the items and the child-content flag. That flag is true only
                    // when the page holds exactly true; null counts as false.
                    if (listView.isEmpty) {
                        setPage(state.data as Page);
                    }
                    setChildContentShown((state.data as Page).isChildContent == true);
                    @Suppress("UNCHECKED_CAST")
                    listView.submitList(state.data.data as List<Any>);
                    val recyclerView = viewBinding.recyclerView;
                    trackRalsaNoOnLayout(recyclerView, listView.holders, this@ChannelFragment.channel.channelId);
                }
                // Shows the error view and reports the error as a highlights page error.
                if (state.isError) {
                    // error handler + report event
                    errorHandler.showError(state.requireError());
                    reportError(Page.PageType.HIGHLIGHTS, state.requireError());
                }
            },
            isHidden = { false && this.isHidden },
        ));
    }

    private var childContentShown = false

    private fun setChildContentShown(childContentShown: Boolean) {
        this.childContentShown = childContentShown
        // Navigation to CHILD_CONTENT happens on every call with true, not only when the flag
        // changes from false to true.
        if (childContentShown) {
            childNavigationManager.navigateTo(ChildDestination.CHILD_CONTENT)
        }
    }
    @Inject
    lateinit var childNavigationManager: ChildNavigationManager

    /**
     * Callback for the close click on a teaser.
     */
    override fun onCloseClick(widgetId: String) {
        // Passes the teaser's widget id to the shared view model.
        channelViewModel.dismissBanner(widgetId)
    }
}
