/*
 * Renders an alphabetical series list as one section: the delegate claims AlphabetContentModel
 * items and creates a holder that hosts a grid RecyclerView with letter headers spanning whole
 * rows and series tiles one column each. The holder keeps its own item list, which bind replaces
 * wholesale and updateContent extends in place, and hands the model's section letters to a fast
 * scroller. Letter changes from the scroll indicator flow back to the outer delegate, which
 * reports them to the presenter, while a scroll listener reports per-widget thresholds. The grid
 * is rebuilt when the holder is reattached under a different orientation.
 */
package app.ui.alphabet

import alphabet.AlphabetLetter
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.AlphabetContentModel
import app.alphabet.AlphabetDelegate
import app.alphabet.AlphabetPresenterBase
import app.alphabet.ALPHABET_LETTER_VIEW_TYPE
import app.grid.layout.BoundedItemSelector
import app.model.content.TeaserTrackingBase
import app.res.DimenRes
import app.res.LayoutConfig
import app.res.LayoutIds
import app.res.ViewIds
import app.series.SeriesModel
import app.ui.buttons.SeriesAdapter
import app.ui.ext.getDimensionOffset
import app.ui.ext.hideKeyboardOnScroll
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.views.scroll.FastRecyclerViewScrollIndicator
import de.dradefen.dalletec.views.scroll.FastRecyclerViewScroller
import res.DimenResources
import res.clearItemDecorations
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionListAdapter
import teaser.tracking.SectionViewHolder
import ui.recycler.spacing.GridOffsetDecoration
import ui.recycler.spacing.GridSpanSpacingDecoration
import ui.recycler.spacing.ItemOffsetDecoration

/**
 * Acts both as the section factory and as the letter listener, so the holder it creates can
 * register the outer instance with the scroll indicator.
 */
class AlphabetSectionDelegate(
        private val seriesClickListener: SeriesAdapter.ClickListener,
        private val alphabetContentViewModel: AlphabetPresenterBase,
        val eventTracker: PianoEventTracker
) : SectionHolderFactory(LayoutIds.recyclerScroll), FastRecyclerViewScrollIndicator.LetterChangedListener {

    // Applies the grid offsets only to series items.
    class AlphabetSeriesDelegateFilter(adapter: SectionListAdapter) : BoundedItemSelector(adapter) {
        override fun onItemSelected(position: Int, delegate: TeaserTrackingBase): Boolean = delegate is SeriesModel
    }

    override fun isForItem(item: Any): Boolean {
        return item is AlphabetContentModel
    }

    /**
     * Called by the scroll indicator registered in onCreated; records the letter choice first and
     * then a page view.
     */
    override fun onLetterChanged(letter: String) {
        alphabetContentViewModel.trackLetterSelection(letter)
        alphabetContentViewModel.trackPageView()
    }

    override fun createSectionViewHolder(view: View): SectionViewHolder {
        return AlphabetViewHolder(view, seriesClickListener)
    }

    /**
     * Only reports the letter to the presenter; no scrolling happens here.
     */
    fun scrollToLetter(letter: String) {
        alphabetContentViewModel.trackLetterSelection(letter)
    }

    inner class AlphabetViewHolder(view: View, private val seriesClickListener: SeriesAdapter.ClickListener)
        : SectionViewHolder(view), FastRecyclerViewScroller.SectionProvider {

        private val recyclerView: RecyclerView = view.findViewById(ViewIds.recyclerView)
        private val fastScroller: FastRecyclerViewScroller = view.findViewById(ViewIds.scroller)
        private val scrollIndicator: FastRecyclerViewScrollIndicator = view.findViewById(ViewIds.scrollIndicator)
        private val adapter = SectionListAdapter()
        private val container: View = view.findViewById(ViewIds.progressIndicator)
        private var scrollListener: RecyclerView.OnScrollListener? = null

        /**
         * Declared after recyclerView because currentOrientation reads it during construction;
         * holds the orientation the grid was last built for.
         */
        private var orientation = currentOrientation()
        /**
         * Backing list handed to the adapter through setItems, so bind and updateContent change it
         * and then send the matching notifications.
         */
        private val items: MutableList<TeaserTrackingBase> = mutableListOf()

        /**
         * Left, top and right offsets use gridPadding and the bottom uses gridSpacing; the span
         * decoration adds gridBottomSpacing above items.
         */
        private fun createItemDecorations(layoutManager: GridLayoutManager): List<ItemOffsetDecoration> {
            val offsetLeft = itemView.getDimensionOffset(DimenResources.gridPadding)
            val offsetTop = itemView.getDimensionOffset(DimenResources.gridPadding)
            val offsetRight = itemView.getDimensionOffset(DimenResources.gridPadding)
            val offsetBottom = itemView.getDimensionOffset(app.res.DimenRes.gridSpacing)

            return listOf(
                    GridOffsetDecoration(offsetLeft, offsetRight, offsetTop, offsetBottom, filter = AlphabetSeriesDelegateFilter(adapter)),
                    GridSpanSpacingDecoration(top = itemView.getDimensionOffset(app.res.DimenRes.gridBottomSpacing), layoutManager = layoutManager)
            )
        }

        private fun createLayoutManager() = GridLayoutManager(itemView.context, itemView.resources.getInteger(LayoutConfig.columns)).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = adapter.getItemViewType(position)
                    return when (viewType) {
                        // Letter headers take every span, so each starts its own row: with 3
                        // columns a header has size 3 and a series tile size 1.
                        ALPHABET_LETTER_VIEW_TYPE -> this@apply.spanCount
                        else -> 1
                    }
                }
            }
        }

        private fun currentOrientation(): Int {
            return recyclerView.context.resources.configuration.orientation
        }

        private fun setupRecyclerView() {
            with(adapter) {
                // Delegates are reset before being added again so that a rebuild from
                // refreshLayout does not register them twice.
                clear()
                addDelegate(AlphabetDelegate())
                addDelegate(SeriesAdapter.create(seriesClickListener, showSubtitle = false, eventTracker = eventTracker))
                setItems(items, false)
            }

            val layoutManager = createLayoutManager().also {
                recyclerView.layoutManager = it
            }

            // Existing decorations are removed first so repeated setup does not stack the offsets.
            recyclerView.clearItemDecorations()
            createItemDecorations(layoutManager).forEach { itemOffsetDecoration -> recyclerView.addItemDecoration(itemOffsetDecoration) }
            recyclerView.adapter = adapter
        }

        override fun onViewAttached() {
            super.onViewAttached()
            // Rebuilds the grid only if the device orientation differs from the one recorded at
            // the last setup.
            if (orientation != currentOrientation()) {
                refreshLayout()
            }
        }

        override fun getSectionName(position: Int): String {
            // Gives a header's letter or a series' alphabetKey; positions past the end or other
            // item types yield an empty string.
            if (adapter.itemCount > position) {
                val item: TeaserTrackingBase = adapter.getItem(position) as TeaserTrackingBase
                when (item) {
                    is AlphabetLetter -> return item.letter
                    is SeriesModel -> return item.alphabetKey
                }
            }

            return ""
        }

        override fun bind(item: Any) {
            bindSeriesContent(item as AlphabetContentModel)
        }

        fun bindSeriesContent(item: AlphabetContentModel) {
            super.bind(item)

            container.visibility = if (item.isLoading) View.VISIBLE else View.GONE

            // The size is taken before clearing so the removal covers the old length, e.g. 5 old
            // and 8 new items give remove(0, 5) then insert(0, 8).
            val removedCount = items.size
            items.clear()
            adapter.notifyItemRangeRemoved(0, removedCount)
            items.addAll(item.items)
            // The old list is reported as removed and the whole new list as inserted from position 0.
            adapter.notifyItemRangeInserted(0, item.items.size)

            fastScroller.sections = item.sections

            updateScrollListener(item.loadMoreThresholds)
        }

        override fun onCreated() {
            super.onCreated()

            // The grid is set up before the fast scroller is attached; the scroller asks this
            // holder for section names via getSectionName and reports to the presenter.
            setupRecyclerView()

            recyclerView.hideKeyboardOnScroll()
            scrollIndicator.setAlphabetLetterChangedListener(this@AlphabetSectionDelegate)
            with(fastScroller) {
                setScrollIndicator(scrollIndicator)
                setSectionProvider(this@AlphabetViewHolder)
                setFastScrollerListener(alphabetContentViewModel)
                attachTo(recyclerView)
            }
        }

        fun refreshLayout() {
            orientation = currentOrientation()

            // Dropping pooled views keeps views laid out for the old orientation from being
            // reused.
            recyclerView.recycledViewPool.clear()
            // Keeps the first visible position, or -1 if the layout manager is not linear, so the
            // list returns there once the new layout manager is installed.
            val lastVisibleItemPosition = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
            setupRecyclerView()
            recyclerView.scrollToPosition(lastVisibleItemPosition)
            // The scroller is attached again to the rebuilt recycler view.
            fastScroller.attachTo(recyclerView)
        }

        // Inserts only the items not shown yet and notifies the adapter about the new range.
        fun updateContent(content: AlphabetContentModel) {
            container.visibility = if (content.isLoading) View.VISIBLE else View.GONE

            var insertedCount = 0
            var firstInsertedPosition: Int? = null
            // Example: items [A, B] and content [A, B, C, D] insert C at 2 and D at 3, giving
            // notifyItemRangeInserted(2, 2).
            content.items.forEachIndexed { i, item ->
                if (!items.contains(item)) {
                    items.add(i, item)
                    insertedCount++
                    if (firstInsertedPosition == null) {
                        firstInsertedPosition = i
                    }
                }
            }

            val startPosition = firstInsertedPosition
            // No notification is sent when every item was already present.
            if (startPosition != null) {
                adapter.notifyItemRangeInserted(startPosition, insertedCount)
            }

            fastScroller.sections = content.sections

            updateScrollListener(content.loadMoreThresholds)
        }

        private fun updateScrollListener(thresholds: Map<String, Int>) {
            // Removing the previous listener first keeps at most one threshold listener attached;
            // an empty map leaves none.
            scrollListener?.let {
                recyclerView.removeOnScrollListener(it)
            }

            if (thresholds.isNotEmpty()) {
                scrollListener = AlphabetScrollListener(thresholds).also {
                    recyclerView.addOnScrollListener(it)
                }
            }
        }

        // Marks each entry as reached once the last visible position passes its threshold.
        inner class AlphabetScrollListener(private val thresholds: Map<String, Int>) : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every threshold is checked on each scroll event, so scrolling back reports false
                // again: threshold 20 gives true at last visible 25 and false at 10.
                val lastVisibleItemPosition = (recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findLastVisibleItemPosition()
                thresholds.forEach { (widget, threshold) ->
                    alphabetContentViewModel.setWidgetSelected(widget, lastVisibleItemPosition >= threshold)
                }
            }

        }
    }

}
