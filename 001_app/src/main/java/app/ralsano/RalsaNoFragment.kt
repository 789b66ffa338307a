/*
 * Shows one titled list from the page state held by the parent fragment's view model in a grid,
 * and keeps that view model's download entries in step with the download manager. newInstance
 * stores the title and tab position, which onCreate reads back. onViewCreated builds the binding
 * and the TeaserGridView. The state observer is attached only between onResume and onPause. Each
 * successful state is searched for the first ListModel whose title equals the stored title, and
 * that list is bound to the empty-state view, tracked and submitted to the grid. Teaser tracking
 * does a layout-time pass on the first visible resume and a refresh after that.
 */
package app.ralsano

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ard.model.Page
import app.binding.EmptyStateListBinding
import app.mainlist.ItemActionHandler
import app.model.content.ListModel
import app.model.playlist.ContentShelf
import app.profile.session.ProfileRalsaNoFactory
import app.profile.session.ProfileViewModel
import app.res.LayoutIds
import app.rxstate.RxState
import app.downloads.DownloadStateManager
import app.tracking.TrackingParams
import app.player.BasePageFragment
import dagger.hilt.android.AndroidEntryPoint
import app.player.ErrorStateView
import teaser.tracking.TeaserTracker
import app.model.content.TeaserTrackingBase
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.ArrayList
import javax.inject.Inject

@AndroidEntryPoint(BasePageFragment::class)
class RalsaNoFragment : Hilt_RalsaNoFragment(), ErrorStateView.RetryListener {

    /**
     * Its started, removed and changed event streams update the shared view model's download list;
     * the subscriptions are registered through addDisposable.
     */
    @Inject lateinit var downloadStateManager: DownloadStateManager
    @Inject lateinit var teaserHelper: ProfileRalsaNoFactory

    // View model shared with the parent fragment
    private val lazyViewModel: ProfileViewModel by createViewModelLazy(
        ProfileViewModel::class,
        { requireParentFragment().viewModelStore },
        { (requireParentFragment() as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { (requireParentFragment() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )

    private lateinit var viewBinding: EmptyStateListBinding
    private lateinit var pageListView: TeaserGridView

    private var listTitle: String? = null
    private var tabPosition: Int = 0
    private var paused: Boolean = true
    /**
     * Picks between the layout-time tracking call and a refresh in onResume. It is cleared only on
     * a resume while visible, so a resume while hidden leaves it set.
     */
    private var firstResume: Boolean = true

    /**
     * Held as a single instance so that onPause can remove exactly the observer that onResume
     * added. A new lambda on each call could not be matched for removal.
     */
    private val stateObserver = Observer<RxState<Page>> { state -> onStateChanged(state) }

    private fun subscribeToDownloadState() {
        // A started download clears the whole downloads list; removed and changed events take out
        // or add one entry.
        addDisposable(downloadStateManager.startedEvents.subscribe { lazyViewModel.removeDownloadsList() })
        addDisposable(downloadStateManager.removedEvents.subscribe { lazyViewModel.removeDownload(it) })
        addDisposable(downloadStateManager.changedEvents.subscribe { lazyViewModel.addDownload(it) })
    }

    private fun observeTeasers() {
        lazyViewModel.getState().observe(viewLifecycleOwner, stateObserver)
    }

    override val layoutId: Int get() = LayoutIds.emptyStateList

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Column counts are read from resources, which can differ by configuration, so the layout
        // and its decorations are rebuilt.
        pageListView.rebuildLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the title stays null and the position stays 0. A null title then
        // matches only a list whose title is also null.
        arguments?.let {
            listTitle = it.getString("list_title")
            tabPosition = it.getInt("tab_position", 0)
        }
        // The subscriptions are made before reload so that they are already attached to the
        // streams when the reload runs.
        subscribeToDownloadState()
        downloadStateManager.reload()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Becoming visible again re-runs tracking over the holders collected so far.
            refreshTeaserTracking(viewBinding.recyclerView, pageListView.holders, "ard")
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
        // While paused, state changes are not delivered; onResume attaches the same observer
        // again.
        lazyViewModel.getState().removeObserver(stateObserver)
    }

    override fun onResume() {
        super.onResume()
        // Tracking is skipped while hidden, but observation still resumes.
        if (!isHidden) {
            if (firstResume) {
                firstResume = false
                trackRalsaNoOnLayout(viewBinding.recyclerView, pageListView.holders, "ard")
            } else {
                refreshTeaserTracking(viewBinding.recyclerView, pageListView.holders, "ard")
            }
        }
        observeTeasers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = EmptyStateListBinding.bind(view)
        // The parent must be a BasePageFragment, otherwise this cast throws.
        val parent = requireParentFragment() as BasePageFragment
        // Item actions go to the parent fragment and to the inherited view models and download
        // helpers.
        val actionHandler = ItemActionHandler(
            parent,
            profileViewModel,
            playbackHandler = userViewModel,
            downloadsService = downloadHandler,
            downloadQueue = downloadViewModel,
            userSettings = downloadDialogManager
        )
        // The boolean passed as TeaserGridView's isTablet, which picks its column resource, is
        // whether the title matches the favorites title.
        pageListView = TeaserGridView(
            this,
            actionHandler,
            profileViewModel,
            eventTracker,
            ProfileRalsaNoFactory.matchesFavoritesTitle(requireContext(), listTitle)
        )
        // pageListView has to exist before observeTeasers runs in onResume, because each state
        // update submits into it.
        pageListView.attachToRecyclerView(viewBinding.recyclerView)
        viewBinding.emptyStateView.setActionButtonClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onActionButtonClicked(actionHandler, v)
            }
        })
    }

    override fun onRetry() {
        // A retry from the error view asks the shared view model to refresh.
        lazyViewModel.refreshIfNeeded()
    }

    companion object {

        /**
         * The bundle keys must match those read in onCreate.
         */
        fun newInstance(listTitle: String, position: Int, loggedIn: Boolean): RalsaNoFragment {
            val fragment = RalsaNoFragment()
            fragment.setArguments(bundleOf(
                "list_title" to listTitle,
                "tab_position" to position,
                "logged_in" to loggedIn
            ))
            return fragment
        }
    }

    private fun onActionButtonClicked(actionHandler: ItemActionHandler, view: View) {
        actionHandler.openSignInDialog()
    }

    private fun bindRalsaNo(ralsaNo: ListModel) {
        viewBinding.emptyStateView.setRalsaNo(ralsaNo, authProvider.level)
        // The tab at the stored position supplies the page tracking parameters, which are sent on
        // every bind.
        val rawTab = lazyViewModel.getTab(tabPosition)
        eventTracker.trackCustom(TrackingParams.pageParams(requireContext(), rawTab))
        // Only a ContentShelf carries a type. Any other list sets the grid's selected type to
        // null.
        val contentShelf = ralsaNo as? ContentShelf
        pageListView.setSelectedType(contentShelf?.type)
        // Null items are dropped, and the list is submitted without animation.
        val items = ralsaNo.items.filterNotNull()
        pageListView.submitList(items, animate = false)
    }

    private fun onStateChanged(state: RxState<Page>) {
        // Non-success states are ignored, so the last bound list stays on screen.
        if (state.isSuccess) {
            // Only the first list whose title matches is shown
            val tabData = (state.requireData().data as List<*>).filterIsInstance<ListModel>().firstOrNull { it.title == listTitle }
            // With no match nothing is rebound. For example, lists titled A and B with a list
            // title of C leave the grid unchanged.
            if (tabData != null) {
                bindRalsaNo(tabData)
            }
        }
    }

    override fun trackTeasers(recyclerView: RecyclerView, trackedTeaser: ArrayList<*>, channelId: String, alsoAddToScrollView: Boolean) {
        // Tracking starts from an empty holder list, and visible items are collected again from
        // position 0.
        pageListView.holders.clear()
        teaserTracked = true
        TeaserTracker.trackVisibleItems(alsoAddToScrollView, recyclerView, 0, eventTracker, pageListView.holders, "ard")
    }
}
