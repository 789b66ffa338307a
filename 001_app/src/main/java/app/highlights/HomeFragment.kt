/*
 * Shows the main channel's highlights page as a swipe-to-refresh list. Data flows from
 * HomeViewModel's channel LiveData into HighlightsListFragment, which owns the RecyclerView
 * adapter, while errors go to ErrorStateView. Every reload path (swipe, retry, preference change,
 * return after a hidden period) calls onChannelChanged("ard"), and its result arrives back through
 * the observer in observeHomeData. The fragment saves list state into a Bundle when the view is
 * destroyed, and it keeps the last refresh time and session token so that a return to view can
 * decide whether a reload is due.
 */
package app.highlights

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import app.ard.model.Channel
import app.ard.model.Page
import app.binding.RefreshListBinding
import app.common.R as CommonR
import app.config4.VideoPlaylistViewModel
import app.data3.ChannelRegistry
import app.home.HomeViewModel
import app.fragment.viewLifecycleOwnerOrSelf
import app.lint.TeaserFactory
import app.player.BasePageFragment
import app.player.ErrorStateView
import app.player.PlaybackObserver
import app.rxstate.IdlingStateObserver
import app.ui.teaser2.TeaserAdapter
import dagger.hilt.android.AndroidEntryPoint
import de.dradefen.dalletec.ui.main.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import livedata.UnconsumedEventObserver
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts as the refresh, retry, banner-close and playback listener itself, so each of these
 * callbacks leads back into homeViewModel or listView.
 */
@AndroidEntryPoint(BasePageFragment::class)
class HomeFragment : Hilt_HomeFragment(), PlaybackObserver, SwipeRefreshLayout.OnRefreshListener, ErrorStateView.RetryListener,
    TeaserAdapter.CloseClickListener {

    private lateinit var viewBinding: RefreshListBinding
    private lateinit var errorHandler: ErrorStateView
    private lateinit var listView: HighlightsListFragment

    /**
     * -1 marks that no load has succeeded yet, which onHiddenChanged treats as expired.
     */
    private var lastRefreshTime = -1L
    /**
     * Taken in onPause and compared in onHiddenChanged; starting as null means any non-null token
     * counts as a changed session.
     */
    private var lastSessionKey: String? = null
    /**
     * Keeps list state across onDestroyView while the fragment instance survives; onViewCreated
     * restores from it when no saved instance state exists.
     */
    private val listViewState = Bundle()

    /** The home page always shows the main channel's highlights ("ard"). */
    val channel: Channel? get() = ChannelRegistry.findChannel("ard")

    @Inject
    lateinit var teaserFactory: TeaserFactory
    override val layoutId = R.layout.fragment_start

    private val homeViewModel by viewModels<HomeViewModel>()
    private val listViewModel by viewModels<VideoPlaylistViewModel>()

    override fun onDestroyView() {
        // onDestroyView and onSaveInstanceState can run without onViewCreated having assigned
        // listView, so both check it first.
        if (::listView.isInitialized) {
            listView.saveState(listViewState)
        }
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::listView.isInitialized) {
            listView.saveState(outState)
        }
    }

    @Suppress("FoldInitializerAndIfToElvis")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = RefreshListBinding.bind(view)

        listView = HighlightsListFragment(
            this,
            listViewModel,
            profileViewModel,
            teaserFactory,
            isCompact = true,
            sectionSize = authProvider.level,
            bannerConfig = homeViewModel,
            bannerCloseClickListener = this,
            downloadHandler = downloadHandler,
            downloadViewModel = downloadViewModel,
            downloadDialogs = downloadDialogManager
        ).apply {
            // A saved instance state wins over the in-memory bundle from the previous view.
            restoreState(savedInstanceState ?: listViewState)
        }
        listView.attachToRecyclerView(viewBinding.recyclerView)

        errorHandler = ErrorStateView(this).apply {
            setListener(this@HomeFragment)
        }

        setupSwipeRefresh(viewBinding.refreshLayout, this)

        attachScrollListener()

        observeHomeData()
        collectRefreshEvents()
        collectNavigationEvents()
    }

    private fun observeHomeData() {
        // Every emission hides the error view and mirrors the loading flag onto the swipe
        // indicator before handling success or error.
        homeViewModel.switchChannel("ard").observe(viewLifecycleOwnerOrSelf(), IdlingStateObserver(idlingResource, { state ->
            errorHandler.hide()
            viewBinding.refreshLayout.isRefreshing = state.isLoading
            if (state.isSuccess) {
                lastRefreshTime = System.currentTimeMillis()
                // The page is set only on the first fill, or after onHiddenChanged cleared the
                // list for a new session; later refreshes only resubmit items.
                if (listView.isEmpty) {
                    setPage(state.data as Page)
                    teaserTracked = false
                }
                // The page's items are handed over as an untyped list; the adapter works out each
                // item's kind.
                @Suppress("UNCHECKED_CAST")
                listView.submitList((state.data as Page).data as List<Any>)
                trackRalsaNoOnLayout(viewBinding.recyclerView, listView.holders, "ard")
                listView.refreshTeasers()
            }
            if (state.isError) {
                // An error state is assumed to carry a non-null error, which is shown and reported
                // as a HIGHLIGHTS page failure.
                errorHandler.showError(state.error!!)
                reportError(Page.PageType.HIGHLIGHTS, state.error!!)
            }
        }, isHidden = { false && isHidden }))

        // Each playlist add or remove event shows a matching snackbar.
        listViewModel.addedEvents.observe(viewLifecycleOwner, UnconsumedEventObserver { _ ->
            showSnackbarRes(CommonR.string.playlist_added, 0)
        })

        listViewModel.removedEvents.observe(viewLifecycleOwner, UnconsumedEventObserver { _ ->
            showSnackbarRes(CommonR.string.playlist_removed, 0)
        })
    }

    private fun collectNavigationEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // While started, each event clears the session on the host, but only when the host
                // is MainActivity.
                homeViewModel.readOnlyEventFlow.collect {
                    (activity as? MainActivity)?.clearSession()
                }
            }
        }
    }

    private fun collectRefreshEvents() {
        // Each return to RESUMED starts a fresh distinctUntilChanged, so the first value after
        // every resume triggers onRefresh, and after that only changed values do.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                homeViewModel.preferencesFlow.distinctUntilChanged().collectLatest {
                    onRefresh()
                }
            }
        }
    }

    private fun attachScrollListener() {
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a finger drag dismisses the profile highlight; flings and settling do not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    (activity as? MainActivity)?.dismissProfileHighlight()
                }
            }
        })
    }

    /**
     * Swipe and retry trigger the same reload, and its result comes back through observeHomeData.
     */
    override fun onRefresh() {
        homeViewModel.onChannelChanged("ard")
    }

    override fun onRetry() {
        homeViewModel.onChannelChanged("ard")
    }

    override fun onResume() {
        super.onResume()
        homeViewModel.observeActiveProfile()
        listView.resumeStage()
    }

    override fun onPause() {
        super.onPause()
        // The session token is captured at pause so onHiddenChanged can tell whether the user
        // changed meanwhile.
        listView.pauseStage()
        lastSessionKey = homeViewModel.authToken
    }

    override fun onPlaybackTick() {
        // Playback ticks scroll the list back to the top.
        listView.scrollToTop(viewBinding.recyclerView)
    }

    override fun onCloseClick(widgetId: String) {
        // The banner's widget id goes to the view model, which drops it from the banner config.
        homeViewModel.dismissBanner(widgetId)
    }

    /**
     * When shown again, reloads the list if an error is displayed, the data is stale
     * or the session changed; a changed session also clears the list first.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This can be called without a view; then listView and the binding are not ready.
        if (view == null) return
        listView.setRefreshing(hidden)
        if (!hidden) {
            refreshTeaserTracking(viewBinding.recyclerView, listView.holders, "ard")
            // This is the time at which data goes stale, e.g. after a refresh at T the data
            // expires at T + 900000 ms; with -1 it is long past, so it counts as expired.
            val lastRefreshAge = lastRefreshTime + REFRESH_INTERVAL_MS
            val hasTimeExpired = lastRefreshAge < System.currentTimeMillis()
            val isSessionSame = lastSessionKey == homeViewModel.authToken
            if (errorHandler.isVisible || hasTimeExpired || !isSessionSame) {
                if (!isSessionSame) {
                    // Emptying the list makes listView.isEmpty true, so the next success sets the
                    // new session's page again from the top.
                    listView.submitList(emptyList())
                    homeViewModel.clearHighlights()
                    viewBinding.recyclerView.scrollToPosition(0)
                }
                onRefresh()
            }
        }
    }

    companion object {
        /**
         * 15 minutes, i.e. 900000 ms.
         */
        private val REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(15)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The list rebuilds its layout for the new configuration because the view is not recreated
        // here.
        listView.rebuildLayout()
    }
}
