/*
 * Prepares search results for a RecyclerView. submitList moves the videos out of every
 * ContentShelf and groups them into rows that hold as many videos as the configured column count.
 * bindAdapter registers the delegates for history, the sorting header and teasers, using a compose
 * set or a classic set depending on the section id. submitList also records the teaser tracking
 * labels in their original order, and the teaser trackers look up delegate ids in that record. The
 * list starts hidden when attached and is shown or hidden through hideEmptyView and showEmptyView.
 */
package app.search2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.grid.layout.BoundedItemSelector
import app.lint.RecommendationAdapterFactory
import app.lint.TeaserFactory
import app.main.VideoDetailViewModel
import app.mainlist.ItemActionHandler
import app.model.content.TeaserTrackingBase
import app.model.playlist.ContentShelf
import app.model.playlist.VideoModel
import app.player.HeaderComposeDelegate
import app.player.HeaderDelegate
import app.res.LayoutConfig
import app.series.SeriesSectionModel
import app.teaser.TeaserAdapter
import app.teaser.RalsaNoAdapter
import app.ui.base.RecyclerListAdapter
import app.ui.ext.getDimensionOffset
import app.ui.ext.hideKeyboardOnScroll
import ui.highlights.adapter.RalsaNoAdapter as HighlightsTeaserAdapter
import content.ContentEntity
import de.dradefen.dalletec.domain.uimodels.search.SearchSuggestion
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.tracking.events.TeaserTracker
import list.adapter.ItemAdapter
import res.DimenResources
import ui.recycler.spacing.SpacingDecoration
import teaser.tracking.ScrollStateManager

class SearchResultsSection(
    private val fragment: SearchFragment,
    private val sectionId: Int?,
    private val viewModel: VideoDetailViewModel,
    private val teaserFactory: TeaserFactory,
    private val searchHistoryAndSuggestionsClickHandler: PlaybackHandler,
    private val delegateClickHandler: ItemActionHandler,
) : RecyclerListAdapter(fragment) {
    /**
     * Rebuilt on each submitList and searched by the trackers, so a label that is not in the
     * latest list gives index -1.
     */
    private val teaserTrackingLabels = ArrayList<String?>()
    /**
     * Fixed at construction; selects the compact bottom spacing dimension in
     * createItemDecorations.
     */
    private val useCompactLayout = ContentEntity.isComposeSection(sectionId)

    override fun attachToRecyclerView(recyclerView: RecyclerView) {
        super.attachToRecyclerView(recyclerView)
        // The list stays hidden until hideEmptyView is called.
        recyclerView.visibility = View.GONE

        recyclerView.hideKeyboardOnScroll()
    }

    override fun submitList(items: List<Any>, animate: Boolean, forceRefresh: Boolean) {
        // Keeps the unsplit input; entries of other types are dropped here even when the whole
        // list is passed on unchanged below.
        this.items = items.filterIsInstance<TeaserTrackingBase>()

        // Lists made only of search suggestions are passed on unmodified.
        // Everything else is split into rows.
        if (items.isNotEmpty() && items.all { it is SearchSuggestion }) {
            super.submitList(items, animate, forceRefresh)
            return
        }

        // An empty list fails the suggestion check and ends here: it submits an empty list and
        // clears the tracking labels.
        val mappedItems = mutableListOf<TeaserTrackingBase>()
        val pendingItems = mutableListOf<VideoModel>()
        val columns = columnCount()
        items.forEach { item ->
            if (item is ContentShelf) {
                pendingItems += item.items.filterIsInstance<VideoModel>()
            } else {
                // Every non-shelf item must be a TeaserTrackingBase, or this cast throws. These
                // items keep their order, and all shelf videos are placed after them.
                mappedItems += item as TeaserTrackingBase
            }
        }
        // The tracking position of a teaser is its index in the flat teaser list, not the index of its row
        // in the adapter, so the ids of all teasers are kept in their original order.
        teaserTrackingLabels.clear()
        teaserTrackingLabels.addAll(pendingItems.map { it.trackingLabel })

        if (columns == 1) {
            mappedItems += pendingItems
        } else {
            // With five videos and three columns this gives chunk_0 with three videos and chunk_1
            // with two; the numbering restarts at zero on each submit.
            mappedItems += pendingItems.chunked(columns).mapIndexed { index, items ->
                ContentShelf("chunk_$index", items, false)
            }
        }
        super.submitList(mappedItems, animate, forceRefresh)
    }

    fun showEmptyView() {
        // The safe calls make both methods do nothing once onViewDestroyed has cleared
        // recyclerView.
        recyclerView?.visibility = View.GONE
    }

    fun hideEmptyView() {
        recyclerView?.visibility = View.VISIBLE
    }

    override fun bindAdapter(adapter: ItemAdapter, recyclerView: RecyclerView) {
        // History items are added before the sorting bar.
        adapter.add(SearchHistoryAdapter(searchHistoryAndSuggestionsClickHandler, sectionId))
        // Compose sections get a compose header plus three adapters from one factory, and these
        // share the list's recycled view pool. Other sections get the classic header and teaser
        // adapters.
        if (ContentEntity.isComposeSection(sectionId)) {
            adapter.add(
                HeaderComposeDelegate(
                    fragment::onSortingCriterionSelected,
                    fragment.sortingCriteria,
                    sectionId,
                )
            )
            val adapterFactory = RecommendationAdapterFactory(
                fragment = fragment,
                spanCount = sectionId,
                scrollStateManager = ScrollStateManager(),
                delegateClickHandler = delegateClickHandler,
                recycledViewPool = recyclerView.recycledViewPool,
                teaserFactory = teaserFactory,
            )
            adapter.add(adapterFactory.createSectionAdapter())
            adapter.add(adapterFactory.createFooterAdapter())
            adapter.add(adapterFactory.createHeaderAdapter())
        } else {
            adapter.add(
                HeaderDelegate(
                    onSortingClicked = fragment::onSortingCriterionSelected,
                    sortingCriteria = fragment.sortingCriteria,
                    sectionId = sectionId,
                )
            )
            adapter.add(
                HighlightsTeaserAdapter(
                    mainViewModel = viewModel,
                    videoListener = delegateClickHandler,
                    showListener = delegateClickHandler,
                    compilationListener = delegateClickHandler,
                    liveChannelListener = delegateClickHandler,
                    liveEventListener = delegateClickHandler,
                    pageListener = delegateClickHandler,
                    linkListener = delegateClickHandler,
                    eventTracker = fragment.eventTracker,
                )
            )
            // Reads its span count when binding, from the same columnCount that submitList uses to
            // size rows.
            adapter.add(
                RalsaNoAdapter.create(
                    clickListener = delegateClickHandler,
                    mainViewModel = viewModel,
                    eventTracker = createTeaserEventListener(),
                    spanCount = columnCount(),
                    true,
                )
            )
            // Each teaser adapter gets its own tracker object, but both read the shared
            // teaserTrackingLabels.
            adapter.add(
                TeaserAdapter.create(
                    clickListener = delegateClickHandler,
                    mainViewModel = viewModel,
                    eventTracker = createTeaserEventListener(),
                )
            )
        }
    }

    override fun createItemDecorations(layoutManager: RecyclerView.LayoutManager): List<RecyclerView.ItemDecoration> {
        val sectionSpacing = fragment.getDimensionOffset(
            if (useCompactLayout) DimenResources.sectionSpacingCompact else DimenResources.sectionSpacing
        )
        val sectionSpacingDecoration =
            SpacingDecoration(bottom = sectionSpacing, itemSelector = SectionItemFilter(adapter))

        // Both sides use the same dimension. TeaserItemFilter applies it only to single VideoModel
        // rows, so chunked ContentShelf rows get no horizontal spacing here.
        val teaserLeftSpacing = fragment.getDimensionOffset(DimenResources.teaserHorizontalSpacing)
        val teaserRightSpacing = fragment.getDimensionOffset(DimenResources.teaserHorizontalSpacing)
        val teaserSpacingDecoration = SpacingDecoration(
            left = teaserLeftSpacing,
            right = teaserRightSpacing,
            itemSelector = TeaserItemFilter(adapter),
        )

        val categorySpacing = fragment.getDimensionOffset(DimenResources.categorySpacing)
        val categoriesSpacingDecoration = SpacingDecoration(
            bottom = categorySpacing,
            itemSelector = CategoryItemFilter(adapter),
        )

        return listOf(sectionSpacingDecoration, teaserSpacingDecoration, categoriesSpacingDecoration)
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Drops the reference so this section no longer holds the destroyed view.
        recyclerView = null
    }

    private fun createTeaserEventListener() = object : TeaserTracker {
        override fun trackTeaser(
            teaserEventType: PianoEventTracker.TeaserEventType,
            position: Int,
            params: Map<String, String>?,
            widgetIndex: Int,
            delegateId: String,
        ) {
            // The index is the label's place in the flat list. With labels a, b and c in two
            // columns, c sits in the second row but is tracked at index 2. The widget index is
            // always sent as 1.
            fragment.eventTracker.trackTeaser(
                teaserEventType = teaserEventType,
                index = teaserTrackingLabels.indexOf(delegateId),
                teaseredMap = params,
                widgetIndex = 1,
                delegateId = delegateId,
            )
        }

        // Uses the same lookup as trackTeaser.
        override fun trackTeaserBookmarked(position: Int, widgetIndex: Int, params: Map<String, String>?, delegateId: String) {
            fragment.eventTracker.trackTeaserBookmarked(
                index = teaserTrackingLabels.indexOf(delegateId),
                widgetIndex = 1,
                teaseredMap = params,
                delegateId = delegateId,
            )
        }
    }

    private fun columnCount(): Int {
        // Falls back to one column when the fragment has no context.
        return fragment.context?.resources?.getInteger(LayoutConfig.searchColumnCount) ?: 1
    }

    /**
     * Picks the rows that get the section bottom spacing: single videos and chunked shelves.
     */
    class SectionItemFilter(adapter: ItemAdapter) : BoundedItemSelector(adapter) {
        override fun onItemSelected(position: Int, delegate: TeaserTrackingBase): Boolean {
            return delegate is VideoModel || delegate is ContentShelf
        }
    }

    class TeaserItemFilter(adapter: ItemAdapter) : BoundedItemSelector(adapter) {
        override fun onItemSelected(position: Int, delegate: TeaserTrackingBase): Boolean = delegate is VideoModel
    }

    class CategoryItemFilter(adapter: ItemAdapter) : BoundedItemSelector(adapter) {
        override fun onItemSelected(position: Int, delegate: TeaserTrackingBase): Boolean = delegate is SeriesSectionModel
    }
}
