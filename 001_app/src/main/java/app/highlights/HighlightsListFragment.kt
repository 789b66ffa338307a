/*
 * Assembles a page's RecyclerView content as a chain of item adapters and spacing decorations. It
 * is a list adapter, not a fragment. bindAdapter picks either a factory-built adapter set or a
 * hand-built carousel, grid and widget set. It then adds the rows shared by both, with banner and
 * region rows only when a HomeViewModel is supplied. Most adapters share one ItemActionHandler for
 * clicks. One ScrollStateManager is handed to the carousel or the factory, and the host saves and
 * restores it through saveState and restoreState. The host also drives carousel auto-scroll
 * through pauseStage and resumeStage.
 */
package app.highlights

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.config4.VideoPlaylistViewModel
import app.R
import app.download.dialogs.DownloadDialogs
import app.grid.layout.BoundedItemSelector
import app.grid.layout.GridSetup
import app.home.HomeViewModel
import app.lint.RecommendationAdapterFactory
import app.lint.TeaserFactory
import app.main.VideoDetailViewModel
import app.mainlist.ItemActionHandler
import app.model.content.TeaserTrackingBase
import app.model.playlist.ItemSection
import app.player.BasePageFragment
import app.res.AppTheme
import app.ui.base.RecyclerListAdapter
import app.ui.ext.getDimensionOffset
import app.ui.highlights.NavigationWidgetDelegate
import app.ui.highlights.NestedRowDelegate
import app.ui.spacer.SpacerItemAdapter
import app.ui.teaser2.TeaserAdapter
import content.ContentEntity
import de.dradefen.dalletec.downloads.DownloadButtonViewModel
import de.dradefen.dalletec.downloads.DownloadController
import list.adapter.ItemAdapter
import teaser.tracking.ScrollStateManager
import teaser.tracking.MaxRecycledViewPool
import ui.editorial.EditorialFragment
import ui.highlights.adapter.HighlightsCarousel
import ui.highlights.adapter.RalsaNoDelegate
import ui.recycler.spacing.ListSpacingDecoration
import ui.recycler.spacing.ItemOffsetDecoration
import ui.teaser.TeaserGridAdapter
import highlights.HighlightsAdapter
import highlights.RegionPlaceholderAdapter
import ui.recycler.spacing.SelectiveSpacingDecoration

/**
 * sectionIndex is passed on as the theme resource to the adapters. sectionSize picks the adapter
 * set and, in the factory branch, becomes the span count. isCompact feeds the grid's compact flag,
 * RalsaNoDelegate's enabled flag and the carousel's dark palette.
 */
class HighlightsListFragment(
    private val fragment: BasePageFragment,
    private val videoStageViewModel: VideoPlaylistViewModel,
    private val mainViewModel: VideoDetailViewModel,
    private val teaserFactory: TeaserFactory,
    private val isCompact: Boolean,
    private val sectionIndex: Int = AppTheme.Position.DEFAULT,
    private val sectionSize: Int?,
    private val bannerConfig: HomeViewModel? = null,
    private val bannerCloseClickListener: TeaserAdapter.CloseClickListener,
    downloadHandler: DownloadController,
    downloadViewModel: DownloadButtonViewModel? = null,
    downloadDialogs: DownloadDialogs? = null,
) : RecyclerListAdapter(fragment) {

    /** The same list under the argument names the editorial page passes; it has no banner config. */
    constructor(
        lifecycleOwner: BasePageFragment,
        store: VideoPlaylistViewModel,
        userManager: VideoDetailViewModel,
        teaserCreator: TeaserFactory,
        inlineDownloads: Boolean,
        theme: Int,
        ageRating: Int?,
        delegate: TeaserAdapter.CloseClickListener,
        downloadController: DownloadController,
        viewModel: DownloadButtonViewModel? = null,
        downloadManager: DownloadDialogs? = null,
    ) : this(lifecycleOwner, store, userManager, teaserCreator, inlineDownloads, theme, ageRating, null, delegate,
        downloadController, viewModel, downloadManager)

    /**
     * Set only in the non-compose branch of bindAdapter; it stays null otherwise, which makes
     * pauseStage and resumeStage do nothing.
     */
    private var stageAdapter: HighlightsCarousel? = null
    /**
     * Shared click handler; it receives the download controller plus the optional view model and
     * dialogs, which stay null when the caller omits them.
     */
    private val teaserHelper = ItemActionHandler(
        fragment = fragment,
        mainViewModel = mainViewModel,
        downloadsService = downloadHandler,
        downloadQueue = downloadViewModel,
        userSettings = downloadDialogs,
    )
    /**
     * Handed to the carousel or the recommendation factory, so saveState and restoreState persist
     * their scroll state.
     */
    private val stateHolder = ScrollStateManager()
    /**
     * Recycled-view pool shared by TeaserGridAdapter and RalsaNoDelegate; the factory branch uses
     * the RecyclerView's own pool instead.
     */
    private val viewPool = MaxRecycledViewPool()

    override fun attachToRecyclerView(recyclerView: RecyclerView) {
        super.attachToRecyclerView(recyclerView)
        // Registers a scroll listener tied to mainViewModel once the base attach has run.
        GridSetup.attachScrollListener(recyclerView, mainViewModel)
    }

    override fun rebuildLayout() {
        super.rebuildLayout()
        // Discards pooled views after a rebuild, so views made for the previous layout are not
        // handed back to the grid or widget rows.
        viewPool.clear()
    }

    fun restoreState(savedInstanceState: Bundle?) {
        stateHolder.restore(savedInstanceState)
    }

    fun pauseStage() {
        stageAdapter?.pauseAutoScroll()
    }

    fun resumeStage() {
        stageAdapter?.resumeAutoScroll()
    }

    fun saveState(outState: Bundle) {
        stateHolder.save(outState)
    }

    fun refreshTeasers() {
        // Only scrolls back to the top, and does nothing while no RecyclerView is attached; no
        // data is reloaded here.
        recyclerView?.let { scrollToTop(it) }
    }

    override fun bindAdapter(
        adapter: ItemAdapter,
        recyclerView: RecyclerView
    ) {
        // sectionSize decides the layout: compose sections get the factory's four adapters, and
        // every other section gets the carousel, grid, RalsaNo and navigation widget set.
        if (ContentEntity.isComposeSection(sectionSize)) {
            // Works with the RecyclerView's own recycled pool rather than viewPool, and with the
            // shared scroll state and click handler.
            val factory = RecommendationAdapterFactory(
                fragment = fragment,
                spanCount = sectionSize,
                scrollStateManager = stateHolder,
                delegateClickHandler = teaserHelper,
                recycledViewPool = recyclerView.recycledViewPool,
                teaserFactory = teaserFactory,
            )

            adapter.add(factory.createHeaderAdapter())
            adapter.add(factory.createTeaserAdapter())
            adapter.add(factory.createFragmentAdapter())
            adapter.add(factory.createRalsaNoAdapter())
        } else {
            // The carousel gets the shared scroll state and click handler, and isCompact becomes
            // its dark palette.
            val stage = HighlightsCarousel(
                context = fragment.requireContext(),
                clickListener = teaserHelper,
                videoStageViewModel = videoStageViewModel,
                scrollStateManager = stateHolder,
                themeRes = sectionIndex,
                eventTracker = fragment.eventTracker,
                trackedTeaser = holders,
                darkPalette = isCompact,
            )

            adapter.add(stage)
            // Kept so pauseStage and resumeStage can reach the carousel's auto-scroll later.
            stageAdapter = stage

            // Uses viewPool, so its pooled views are dropped on every rebuildLayout.
            adapter.add(
                TeaserGridAdapter(
                    teaserHelper = teaserHelper,
                    mainViewModel = mainViewModel,
                    isCompact = isCompact,
                    sectionIndex = sectionIndex,
                    eventTracker = fragment.eventTracker,
                    sectionSize = sectionSize,
                    viewPool = viewPool,
                )
            )

            adapter.add(
                RalsaNoDelegate(
                    itemClickListener = teaserHelper,
                    enabled = isCompact,
                    themeResId = sectionIndex,
                    eventTracker = fragment.eventTracker,
                    recycledViewPool = viewPool,
                    mainViewModel = mainViewModel,
                )
            )

            adapter.add(
                NavigationWidgetDelegate(
                    themeResId = sectionIndex,
                    delegateClickHandler = teaserHelper,
                    eventTracker = fragment.eventTracker,
                )
            )
        }

        // Added on both branches, after the branch-specific adapters.
        adapter.add(
            NestedRowDelegate(
                eventListener = teaserHelper,
                themeResId = sectionIndex,
            ),
        )

        // Banner and region rows exist only when a HomeViewModel was passed; the editorial
        // constructor always passes null, so lists built through it never get them.
        bannerConfig?.let {
            adapter.add(
                HighlightsAdapter(
                    mainViewModel = mainViewModel,
                    highlightsViewModel = bannerConfig,
                    highlightClickListener = teaserHelper,
                    themeResId = sectionIndex,
                    eventTracker = fragment.eventTracker,
                ),
            )

            adapter.add(
                RegionPlaceholderAdapter(
                    highlightsViewModel = bannerConfig,
                    themeResId = sectionIndex,
                    eventTracker = fragment.eventTracker,
                ),
            )
        }

        // The spacer and the closable TeaserAdapter come last on every page; only TeaserAdapter
        // uses the close listener.
        adapter.add(SpacerItemAdapter())

        adapter.add(
            TeaserAdapter(
                themeResId = sectionIndex,
                linkClickListener = teaserHelper,
                closeClickListener = bannerCloseClickListener,
                eventTracker = fragment.eventTracker
            )
        )
    }

    override fun createItemAnimator(): RecyclerView.ItemAnimator? {
        return null
    }

    override fun createItemDecorations(layoutManager: RecyclerView.LayoutManager): List<ItemOffsetDecoration> {
        // The four decorations differ in which items they select. The first has no selector, and
        // the second selects every item that is not an ItemSection. The third selects every item
        // but index 0, and the fourth selects only index 0 on an editorial page.
        val offset = fragment.getDimensionOffset(R.dimen.spacing)
        return listOf(
            ListSpacingDecoration(top = 0, bottom = offset),

            ListSpacingDecoration(
                bottom = 0,
                config = object :BoundedItemSelector(this@HighlightsListFragment.adapter) {
                    override fun onItemSelected(index: Int, delegate: TeaserTrackingBase): Boolean {
                        // ItemSection items are skipped, so this zero bottom offset is applied
                        // only to the other item types.
                        return delegate !is ItemSection
                    }
                }
            ),

            SelectiveSpacingDecoration(
                top = fragment.getDimensionOffset(R.dimen.lt),
                bottom = fragment.getDimensionOffset(R.dimen.lt),
                itemSelector = object : BoundedItemSelector(this@HighlightsListFragment.adapter) {
                    override fun onItemSelected(index: Int, delegate: TeaserTrackingBase): Boolean {
                        // Every item except the first gets lt spacing above and below; with three
                        // items, indices 1 and 2 qualify and index 0 does not.
                        return index != 0
                    }
                }
            ),

            SelectiveSpacingDecoration(
                bottom = fragment.getDimensionOffset(R.dimen.lt),
                itemSelector = object : BoundedItemSelector(this@HighlightsListFragment.adapter) {
                    override fun onItemSelected(index: Int, delegate: TeaserTrackingBase): Boolean {
                        // Only on an EditorialFragment does the first item get lt below it; on
                        // other pages no item matches here.
                        return fragment is EditorialFragment && index == 0
                    }
                }
            )
        )
    }
}
