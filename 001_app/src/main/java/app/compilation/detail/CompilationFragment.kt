/*
 * Shows a compilation detail screen: a header above a paged list of teasers, drawn either by a
 * RecyclerView controller or, when the auth provider enables it, by a Compose grid. onCreate turns
 * the typed navigation route into bundle arguments and reads the compilation id, channel id and
 * child flag from them. onViewCreated builds the list, header, error view and app bar listener,
 * then observeCompilation starts loading the first page. Each loaded page goes to whichever list
 * is visible; the items state flow feeds the Compose grid. Later pages arrive through onLoadPage
 * and retries through onRetry, and the binding exists only between onViewCreated and
 * onDestroyView.
 */
package app.compilation.detail

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavType
import androidx.navigation.toRoute
import androidx.recyclerview.widget.RecyclerView
import app.player.BasePageFragment
import app.player.ErrorStateView
import navigation.backhandler.ChildDestination
import navigation.backhandler.ChildNavigationManager
import app.mainlist.ItemActionHandler
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import app.binding.HeaderListBinding
import app.ui.ext.getDimensionOffset
import teaser.tracking.TeaserTracker as TeaserImpressionTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.model.playlist.VideoModel
import app.ard.model.Channel
import app.ard.model.Page
import app.model2.CompilationDetailModel
import app.data3.ChannelRegistry
import ui.recycler.paging.EndlessScrollListener
import ui.recycler.paging.PageProgress
import designsystem.AgeGroup
import app.rxstate.IdlingStateObserver as ResourceObserver
import app.res.DimenRes
import app.res.LayoutIds
import res.bindScrollFade
import app.lint.TeaserFactory
import app.lint.TeaserGrid
import app.lint.TeaserOptionsBottomSheet
import app.model.content.TeaserTrackingBase as TeaserModel
import app.model.content.addSpacing
import app.designsystem.MediathekTheme
import app.ui.impression.TeaserImpressionTrackingScope as TeaserImpressionTracking
import java.util.ArrayList
import javax.inject.Inject
import kotlin.math.abs
import kotlin.reflect.KType

@AndroidEntryPoint(BasePageFragment::class)
class CompilationFragment : Hilt_CompilationFragment(),
    ErrorStateView.RetryListener,
    EndlessScrollListener.PageListener {

    private var _binding: HeaderListBinding? = null
    /**
     * Throws outside the view lifecycle, because _binding is null before onViewCreated and again
     * after onDestroyView.
     */
    private val binding: HeaderListBinding get() = requireNotNull(_binding)
    private lateinit var listView: CompilationListController
    private lateinit var headerView: CompilationHeaderBinder
    private lateinit var compilationId: String
    private lateinit var errorHandler: ErrorStateView
    private var channelId: String? = null
    /**
     * Looked up in the registry on every read, and null whenever channelId is null.
     */
    val channel: Channel? get() = channelId?.let { ChannelRegistry.findChannel(it) }
    /**
     * Written only through setChildContent, which can also trigger navigation.
     */
    private var childContent = false
    private lateinit var delegateClickHandler: ItemActionHandler

    @Inject
    lateinit var teaserFactory: TeaserFactory

    @Inject
    lateinit var childNavigationManager: ChildNavigationManager

    /**
     * Teasers for the Compose grid; it is updated only while the grid is visible, so it stays
     * empty in RecyclerView mode.
     */
    private val items = MutableStateFlow<List<TeaserModel>>(emptyList())

    private val viewModel: DetailPagingViewModel by viewModels()

    private val appBarListener = object : AppBarLayout.OnOffsetChangedListener {
        // Lazy, so the dimension is resolved on the first offset callback, when the fragment is
        // attached, rather than when the fragment is constructed.
        private val threshold by lazy {
            this@CompilationFragment.getDimensionOffset(DimenRes.appBarCollapseOffset)
        }

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            // Highlighting stays visible until the bar has moved past the threshold. For example,
            // with a threshold of 120, an offset of -80 gives 80 < 120 and stays visible, while
            // -150 hides it.
            profileViewModel.setHighlightingVisible(abs(verticalOffset) < threshold)
        }
    }

    private fun showTeaserOptions(model: TeaserModel) {
        // Only VideoModel teasers get an options sheet; any other model returns without showing
        // anything.
        val videoModel = model as? VideoModel ?: return
        TeaserOptionsBottomSheet.newInstance(videoModel)
            .show(parentFragmentManager, "TeaserOptionsBottomSheet")
    }

    override val layoutId: Int get() = LayoutIds.fragmentCompilation

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        listView.rebuildLayout()
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copy the typed navigation route into the plain argument bundle
        val typeMap = emptyMap<KType, NavType<*>>()
        val args = arguments
        if (args != null) {
            try {
                // toRoute decodes from a SavedStateHandle, so each bundle entry is copied into one
                // first.
                val handle = SavedStateHandle()
                for (key in args.keySet()) {
                    handle[key] = args.get(key)
                }
                val route = handle.toRoute<CompilationRoute>(typeMap)
                // The decoded values are written back under plain keys, so the reads below work
                // the same way for both typed and plain navigation. If decoding throws, the
                // exception is only logged and whatever the bundle already holds is used.
                args.putString("arg_compilations_id", route.compilationId)
                args.putString("arg_channel_id", route.sourceChannelId)
                args.putBoolean("arg_is_child_content", route.isChildContent)
            } catch (e: Exception) {
                Log.e("FragmentExtensions", "inject NavArgs failed", e)
            }
        }
        // Without a compilation id the fragment cannot load anything, so a missing id fails here
        // in onCreate.
        compilationId = requireNotNull(arguments?.getString("arg_compilations_id"))
        channelId = requireArguments().getString("arg_channel_id")
        // Defaults to false; a true value navigates to the child destination straight away.
        setChildContent(requireArguments().getBoolean("arg_is_child_content", false))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed before _binding is cleared, because reaching the app bar needs
        // the binding.
        binding.compilationAppBar.removeOnOffsetChangedListener(appBarListener)
        _binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // When the fragment becomes visible again, visible teasers are tracked anew, but only
            // if a channel id is known.
            channelId?.let { channelId ->
                refreshTeaserTracking(binding.compilationDetailRecyclerView, listView.holders, channelId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = HeaderListBinding.bind(view)
        // Built here, with the view-time collaborators, and shared by the RecyclerView controller
        // and the Compose grid's click callback.
        delegateClickHandler = ItemActionHandler(
            this,
            profileViewModel,
            downloadsService = downloadHandler,
            downloadQueue = downloadViewModel,
            userSettings = downloadDialogManager
        )
        listView = CompilationListController(this, profileViewModel, this, delegateClickHandler)
        listView.attachToRecyclerView(binding.compilationDetailRecyclerView)
        // setComposeContent hides the RecyclerView and shows the grid. Later code checks the
        // grid's visibility to decide where pages go and how emptiness is judged.
        if (authProvider.useComposeGrid()) {
            setComposeContent()
        }
        headerView = CompilationHeaderBinder(this)
        errorHandler = ErrorStateView(this).apply { setListener(this@CompilationFragment) }
        binding.compilationAppBar.addOnOffsetChangedListener(appBarListener)
        binding.compilationDetailRecyclerView.bindScrollFade(
            binding.compilationAppBar,
            binding.compilationBackground
        )
        // Called last, because its observers use listView, headerView and errorHandler.
        observeCompilation()
    }

    private fun observeCompilation() {
        // Compilation info updates the child flag and binds the header only when the title is
        // non-empty.
        viewModel.getPages().observe(viewLifecycleOwner) { data ->
            val info = data as? CompilationDetailModel
            trackRalsaNoOnLayout(binding.compilationDetailRecyclerView, listView.holders, "ard")
            info?.childContent?.let { setChildContent(it) }
            // The header from compilation info is bound once it has a title, but a successfully
            // loaded page always binds its own header.
            if (info != null && info.title.isNotEmpty()) {
                headerView.bind(info.title, info.description, info.images)
            }
        }
        // Falls back to the channel id "ard" when no channel argument was given; onRetry uses the
        // same fallback.
        val data = viewModel.loadFirstPage(compilationId, channelId ?: "ard")
        // Because this is false, the isHidden lambda below always returns false, so emissions are
        // handled even while the fragment is hidden.
        val pauseWhileHidden = false
        data.observe(
            viewLifecycleOwner,
            ResourceObserver(
                idlingResource,
                { resource ->
                    listView.setProgressVisible(resource.isLoading)
                    // The error view is hidden on every emission and shown again only by the error
                    // branch below.
                    errorHandler.hide()
                    if (resource.isSuccess) {
                        // A successful resource is expected to carry a Page; the page's data is
                        // then cast to the type the visible list expects.
                        val page = resource.data as Page
                        setPage(page)
                        if (binding.composeGrid.isVisible) {
                            items.update { page.data as List<TeaserModel> }
                        } else {
                            listView.submitList(page.data as List<Any>)
                        }
                        headerView.bind(page.title, page.description, page.images)
                    }
                    if (resource.isError) {
                        // The error shows only when nothing is listed yet. For example, if a later
                        // page fails after the first page loaded, the existing teasers stay and no
                        // error view or report appears.
                        val nothingListed = if (binding.composeGrid.isVisible) {
                            items.value.isEmpty()
                        } else {
                            listView.isEmpty
                        }
                        if (nothingListed) {
                            errorHandler.showError(resource.requireError())
                            reportError(Page.PageType.COMPILATIONS, resource.requireError())
                        }
                    }
                },
                isHidden = { pauseWhileHidden && isHidden }
            )
        )
    }

    private fun setComposeContent() {
        binding.compilationDetailRecyclerView.isVisible = false
        binding.composeGrid.isVisible = true
        binding.composeGrid.setContent {
            // Remembered, so the level is read once when the grid is first composed.
            val parentalRating = remember { authProvider.level }
            TeaserImpressionTracking {
                MediathekTheme(AgeGroup.lookup(parentalRating)) {
                    val teasers by items.collectAsStateWithLifecycle()
                    // Recomputed only when the teaser list changes; each teaser gets spacing based
                    // on its index in the list.
                    val padding = remember(teasers) { teasers.mapIndexed { index, model -> model.addSpacing(0, index) } }

                    TeaserGrid(
                        teaserFactory = teaserFactory,
                        items = padding,
                        onClick = { model, _ ->
                            teaserFactory.dispatchClick(delegateClickHandler, model)
                        },
                        onMore = ::showTeaserOptions
                    )
                }
            }
        }
        // Dispose the Composition when the view tree's lifecycle is destroyed
        binding.composeGrid.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    override fun trackTeasers(
        recyclerView: RecyclerView,
        trackedTeaser: ArrayList<*>,
        channelId: String,
        alsoAddToScrollView: Boolean
    ) {
        // The holder list is cleared first, so tracking starts fresh from the currently visible
        // items.
        listView.holders.clear()
        // Uses the fragment's own channelId rather than the channelId parameter, and nothing is
        // tracked while it is null.
        this.channelId?.let { id ->
            teaserTracked = true
            TeaserImpressionTracker.trackVisibleItems(
                alsoAddToScrollView,
                recyclerView,
                0,
                eventTracker,
                listView.holders,
                id
            )
        }
    }

    private fun setChildContent(value: Boolean) {
        childContent = value
        // Only true causes navigation; false just records the flag.
        if (value) childNavigationManager.navigateTo(ChildDestination.CHILD_CONTENT)
    }

    override fun onLoadPage(page: PageProgress) {
        // Called by the endless scroll listener to fetch the page after the given progress.
        viewModel.loadNextPage(compilationId, page)
    }

    override fun onRetry() {
        errorHandler.hide()
        // A retry hides the error and restarts from the first page, not from the page that failed.
        viewModel.loadFirstPage(
            compilationId, channelId ?: "ard"
        )
    }
}
