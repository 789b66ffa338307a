/*
 * Drives the series page's one-column list. setItems splits the incoming models into plain rows
 * and the flattened videos of the series-related widgets. rebuildItems then regroups those videos
 * into SeriesRelatedContentModel rows of chunkSize each and appends them after the plain rows. The
 * same chunkSize turns the last visible row into the teaser count for the next-page request.
 * teaserIds, filled in setItems, lets tracking report each teaser's rank across all chunks.
 * bindAdapter chooses between a factory-built adapter pair and three classic adapters, depending
 * on seriesId.
 */
package app.series3

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.SeriesDetailViewModel
import app.download.dialogs.DownloadDialogs
import app.grid.layout.BoundedItemSelector
import content.ContentEntity
import app.lint.RecommendationAdapterFactory
import app.lint.TeaserFactory
import app.main.VideoDetailViewModel
import app.mainlist.ItemActionHandler
import app.model.content.ListModel
import app.model.content.TeaserTrackingBase
import app.model.content.addSpacing
import app.model.playlist.ContentShelf
import app.model.playlist.VideoModel
import app.player.BasePageFragment
import app.res.DimenRes
import app.res.LayoutConfig
import app.res.ViewIds
import app.series.SeriesRelatedContentModel
import app.series.SeriesSeasonModel
import app.teaser.TeaserAdapter.TeaserClickListener
import app.ui.base.RecyclerListAdapter
import app.ui.buttons.ButtonItemAdapter
import app.ui.buttons.HeaderTeaserAdapter
import app.ui.buttons.RalsaNoAdapter
import app.ui.ext.addLoadMoreListener
import app.ui.ext.getDimensionOffset
import teaser.tracking.ScrollStateManager
import ui.recycler.spacing.ItemSpacingDecoration
import ui.recycler.spacing.SpanCountProvider
import de.dradefen.dalletec.core.base.recyclerview.NotifyingLinearLayoutManager
import de.dradefen.dalletec.downloads.DownloadButtonViewModel
import de.dradefen.dalletec.downloads.DownloadController
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.tracking.events.TeaserTracker
import list.adapter.ItemAdapter

class SeriesTeaserAdapter(
    val fragment: BasePageFragment,
    val seriesViewModel: SeriesDetailViewModel,
    private val mainViewModel: VideoDetailViewModel,
    private val teaserFactory: TeaserFactory,
    private val seriesId: Int?,
    downloadHandler: DownloadController,
    downloadViewModel: DownloadButtonViewModel?,
    downloadDialogs: DownloadDialogs?
) : RecyclerListAdapter(fragment) {

    /**
     * This is read from resources on every access, so it follows the current configuration. For
     * example, with a value of 3, nine videos become three rows.
     */
    private val chunkSize: Int get() = fragment.resources.getInteger(LayoutConfig.seriesChunkSize)

    /**
     * Holds the tracking labels of all series videos in list order. A teaser's reported position
     * is its index here, or -1 when its delegateId is not found.
     */
    private val teaserIds = mutableListOf<String>()

    private val teaserDelegate = ItemActionHandler(
        fragment, mainViewModel,
        downloadsService = downloadHandler,
        downloadQueue = downloadViewModel,
        userSettings = downloadDialogs
    )

    /**
     * Holds the incoming items with spacing applied to series models. rebuildItems uses only the
     * first SeriesRelatedContentModel here as the template for chunk metadata.
     */
    private var allItems: List<ListModel> = emptyList()
    /**
     * Holds every item that is not a series-related model, in the original order. These rows are
     * shown before the chunks.
     */
    private var plainItems: List<ListModel> = emptyList()
    /**
     * Holds the videos of every series-related model, flattened in order. This list is the input
     * to chunking.
     */
    private var chunkedItems: List<VideoModel> = emptyList()
    private var needsScrollReset = false

    // Maps teaser positions to their index across all chunked series items
    private val teaserTracker: TeaserTracker
        get() = object : TeaserTracker {
            // The incoming position and widgetIndex are ignored. Position is replaced by the
            // delegate's index in teaserIds and the widget index is fixed at 1, so a teaser in the
            // third chunk still reports its overall rank. A new tracker object is built on each
            // read of the property, but it holds no state of its own.
            override fun trackTeaser(
                teaserEventType: PianoEventTracker.TeaserEventType,
                position: Int,
                trackingParams: Map<String, String>?,
                widgetIndex: Int,
                delegateId: String
            ) {
                fragment.eventTracker.trackTeaser(
                    teaserEventType,
                    teaserIds.indexOf(delegateId),
                    trackingParams,
                    1,
                    delegateId
                )
            }

            override fun trackTeaserBookmarked(
                position: Int,
                widgetIndex: Int,
                trackingParams: Map<String, String>?,
                delegateId: String
            ) {
                fragment.eventTracker.trackTeaserBookmarked(
                    teaserIds.indexOf(delegateId),
                    1,
                    trackingParams,
                    delegateId
                )
            }

        }

    /**
     * Expects an attached recyclerView whose layout manager is a LinearLayoutManager. It jumps to
     * the first row with zero offset.
     */
    private fun scrollToTop() {
        (recyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
    }

    private fun requestNextPage(layoutManager: LinearLayoutManager){
        // Each chunk row holds chunkSize teasers, so the last visible row times chunkSize
        // estimates how many teasers have been seen. For example, row 5 with chunk size 4 saves
        // 20. Plain rows above the chunks make this only an estimate.
        seriesViewModel.saveLastVisibleTeaser((layoutManager.findLastVisibleItemPosition()) * chunkSize)
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView) {
        super.attachToRecyclerView(recyclerView)
        // Keeps a reference of its own for scrollToTop. It is cleared in onViewDestroyed.
        this.recyclerView = recyclerView

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // The listener calls requestNextPage as scrolling approaches the end of the list.
        recyclerView.addLoadMoreListener(layoutManager, paginationCount = 4) {
            requestNextPage(layoutManager)
        }
    }

    /**
     * The passed list and its flags are ignored. The content always comes from the state last
     * stored by setItems, so outside callers cannot replace the rows.
     */
    override fun submitList(list: List<Any>, animate: Boolean, refresh: Boolean) {
        rebuildItems(false)
    }

    fun rebuildItems(resetScroll: Boolean) {
        // Scrolling happens before the new list is submitted, so the rebuilt list starts at the
        // top.
        if (resetScroll) {
            scrollToTop()
            needsScrollReset = false
        }

        val chunkedModels = mutableListOf<SeriesRelatedContentModel>()
        // Only the first series model serves as the template, and without one no chunks are made.
        // Each chunk gets the widgetId chunk_<id>_<index>, keeps the template's paging totals and
        // shows the title only at index 0. For example, 10 videos with chunk size 4 give chunks of
        // 4, 4 and 2.
        allItems
            .filterIsInstance<SeriesRelatedContentModel>()
            .firstOrNull()
            ?.let { original ->
                chunkedItems
                    .chunked(chunkSize)
                    .mapIndexed { index, chunk ->
                        SeriesRelatedContentModel(
                            widgetId = "chunk_${original.widgetId}_$index",
                            videos = chunk.toMutableList(),
                            pageNumber = original.pageNumber,
                            pageSize = original.pageSize,
                            totalVideos = original.totalVideos,
                            columns = chunkSize,
                            isTitleVisible = index == 0
                        )
                    }
                    .let { chunkedModels.addAll(it) }
            }

        // Plain rows come first and chunks last, so the series videos always trail the other rows.
        val finalList = plainItems.toMutableList().apply {
            addAll(chunkedModels)
        }
        // Always submits without animation and with refresh set to true. It calls the parent
        // directly, which bypasses this class's own submitList override.
        super.submitList(finalList, false, true)
    }

    fun setProgressVisible(visible: Boolean) {
        fragment.requireViewById<View>(ViewIds.seriesProgress).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    fun setItems(items: List<ListModel>, resetScroll: Boolean) {
        allItems = items
            .mapIndexed { index, item ->
                when (item) {
                    is SeriesRelatedContentModel -> {
                        // Each video gets spacing from its outer item index and its own index. The
                        // series model itself uses inner index 0.
                        val spacedVideos = item.videos
                            .mapIndexed { i, video -> video.addSpacing(index, i) as VideoModel }
                        item.copy(videos = spacedVideos).addSpacing(index, 0) as ListModel
                    }
                    else -> item
                }
            }

        // Only the first half of the partition is kept, so this acts as a filter that drops
        // series-related models.
        val (regular, _) = items.partition { it !is SeriesRelatedContentModel }
        plainItems = regular

        // Built from the raw input items, not from the spaced allItems.
        chunkedItems = items.flatMap {
            when (it) {
                is SeriesRelatedContentModel -> it.videos
                else -> listOf()
            }
        }
        // Cleared before the refill so labels from an earlier list cannot shift the reported
        // positions.
        teaserIds.clear()
        teaserIds.addAll(chunkedItems.map { v -> v.trackingLabel })
        rebuildItems(resetScroll)
    }

    override fun bindAdapter(adapter: ItemAdapter, recyclerView: RecyclerView) {
        // seriesId may be null and is passed on unchanged. The result decides which adapter set is
        // added.
        if (ContentEntity.isComposeSection(seriesId)) {
            // Each bind gets a fresh ScrollStateManager. The factory shares the outer list's
            // recycled view pool.
            val scrollStateManager = ScrollStateManager()
            val recyclerViewPool = recyclerView.recycledViewPool
            val factory = RecommendationAdapterFactory(
                fragment,
                seriesId,
                scrollStateManager,
                teaserDelegate,
                recyclerViewPool,
                teaserFactory
            )

            adapter.add(factory.createHeaderAdapter())
            adapter.add(factory.createFragmentListAdapter())
        } else {
            val titleCardViewAdapter = RalsaNoAdapter(
                object : TeaserClickListener {
                    override fun onImageClicked(
                        previewImage: ImageView?,
                        item: VideoModel,
                        topicName: String,
                        teaserPosition: Int,
                        fragmentWidget: Boolean
                    ) {
                        // The click is delegated first, and only then is the item marked as the
                        // current episode in the series view model.
                        teaserDelegate.onImageClicked(
                            previewImage,
                            item,
                            topicName,
                            teaserPosition,
                            fragmentWidget
                        )
                        seriesViewModel.setCurrentEpisode(item)
                    }

                    override fun onPopupRequested(
                        titleCard: View,
                        videoModel: VideoModel,
                        shelfType: ContentShelf.ShelfType,
                        removeShelf: ((Int) -> Unit)?
                    ) {
                        teaserDelegate.onPopupRequested(
                            titleCard,
                            videoModel,
                            shelfType,
                            removeShelf
                        )
                    }
                },
                mainViewModel,
                fragment.eventTracker
            )
            adapter.add(titleCardViewAdapter)
            adapter.add(
                HeaderTeaserAdapter(teaserDelegate, mainViewModel, teaserTracker)
            )

            adapter.add(
                ButtonItemAdapter()
            )
        }
    }

    override fun createItemDecorations(layoutManager: RecyclerView.LayoutManager): List<RecyclerView.ItemDecoration> {
        // Both gaps come from dimension resources. They are passed with zeros in the other two
        // offset slots.
        val horizontalSpacing = fragment.getDimensionOffset(DimenRes.horizontalSpacing)
        val verticalSpacing = fragment.getDimensionOffset(DimenRes.verticalSpacing)
        // The filter keeps only SeriesSeasonModel items, so the spacing decoration applies to
        // season rows alone.
        val filter = TeaserTypeFilter(adapter)

        return listOf(
            ItemSpacingDecoration(0, horizontalSpacing, 0, verticalSpacing, SingleSpan, config = filter)
        )
    }

    /**
     * The casts in attachToRecyclerView and scrollToTop rely on this layout manager being a
     * LinearLayoutManager.
     */
    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager =
        NotifyingLinearLayoutManager(context, RecyclerView.VERTICAL)

    /** The series list is one column. */
    private object SingleSpan : SpanCountProvider {
        override fun spanCount() = 1
    }

    class TeaserTypeFilter(adapter: ItemAdapter): BoundedItemSelector(adapter) {
        /**
         * Selects an item only when it is a SeriesSeasonModel. The index is not used.
         */
        override fun onItemSelected(index: Int, item: TeaserTrackingBase): Boolean = item is SeriesSeasonModel
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Drops the reference to the destroyed view's list. scrollToTop needs a new attach before
        // it can run again.
        recyclerView = null
    }
}
