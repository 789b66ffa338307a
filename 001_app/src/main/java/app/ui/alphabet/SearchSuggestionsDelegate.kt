/*
 * Shows search suggestions as one section: the delegate claims SearchSuggestionsTabModel items and
 * creates a holder containing a grid RecyclerView. The holder registers six teaser delegates on a
 * SectionListAdapter, picks its column count from the screen class and passes each bound model's
 * items straight to the adapter. The orientation is recorded at setup and checked on reattach,
 * where a change triggers a full rebuild that keeps the scroll position.
 */
package app.ui.alphabet

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.VideoDetailViewModel
import app.mainlist.ItemActionHandler
import app.res.DimenRes
import app.res.LayoutConfig
import app.res.LayoutIds
import app.res.ViewIds
import app.ui.buttons.SeriesAdapter
import app.ui.ext.getDimensionOffset
import app.ui.ext.hideKeyboardOnScroll
import app.ui.ext.isPhone
import app.ui.ext.isSmallWidth
import app.channel.LivestreamTeaserAdapter
import app.live.adapter.LivestreamTeaserDelegate
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import res.DimenResources
import res.clearItemDecorations
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionListAdapter
import teaser.tracking.SectionViewHolder
import ui.recycler.spacing.GridOffsetDecoration
import ui.recycler.spacing.GridSpanSpacingDecoration
import ui.recycler.spacing.ItemOffsetDecoration
import ui.teaser.CompilationTeaserAdapter

class SearchSuggestionsDelegate(private val delegateClickHandler: ItemActionHandler, private val mainViewModel: VideoDetailViewModel, private val eventTracker: PianoEventTracker) : SectionHolderFactory(LayoutIds.recyclerScroll) {

    class SearchSuggestionsViewHolder(private val view: View, private val delegateClickHandler: ItemActionHandler, private val mainViewModel: VideoDetailViewModel, private val eventTracker: PianoEventTracker) : SectionViewHolder(view) {

        private val recyclerView: RecyclerView = view.findViewById(ViewIds.recyclerView)
        private val container: View = view.findViewById(ViewIds.progressIndicator)
        private val adapter = SectionListAdapter()

        /**
         * Declared after recyclerView because currentOrientation reads it while the holder is
         * constructed.
         */
        private var orientation = currentOrientation()


        /**
         * The offset decoration has no filter here, so every item gets gridPadding on three sides
         * and gridSpacing at the bottom.
         */
        private fun createItemDecorations(layoutManager: GridLayoutManager): List<ItemOffsetDecoration> {
            val offsetLeft = itemView.getDimensionOffset(DimenResources.gridPadding)
            val offsetTop = itemView.getDimensionOffset(DimenResources.gridPadding)
            val offsetRight = itemView.getDimensionOffset(DimenResources.gridPadding)
            val offsetBottom = itemView.getDimensionOffset(app.res.DimenRes.gridSpacing)

            return listOf(
                    GridOffsetDecoration(offsetLeft, offsetRight, offsetTop, offsetBottom),
                    GridSpanSpacingDecoration(top = itemView.getDimensionOffset(app.res.DimenRes.gridBottomSpacing), layoutManager = layoutManager)
            )
        }

        // Phones and narrow screens use the regular column count, wider screens more columns.
        private fun createLayoutManager(): GridLayoutManager {
            val spanCount = when {
                view.isPhone() || view.isSmallWidth() -> itemView.resources.getInteger(LayoutConfig.columns)
                else -> itemView.resources.getInteger(LayoutConfig.wideColumns)
            }
            // No span size lookup is set, so every item occupies one column.
            return GridLayoutManager(itemView.context, spanCount)
        }

        private fun currentOrientation(): Int {
            return recyclerView.context.resources.configuration.orientation
        }

        private fun setupRecyclerView() {
            with(adapter) {
                // Clearing first lets refreshLayout run this again without registering the
                // delegates twice.
                clear()

                addDelegate(SeriesAdapter.create(delegateClickHandler, eventTracker = eventTracker))
                addDelegate(CompilationTeaserAdapter.create(delegateClickHandler, eventTracker = eventTracker))
                addDelegate(LivestreamTeaserAdapter.create(delegateClickHandler, eventTracker = eventTracker))
                addDelegate(LivestreamTeaserDelegate.create(delegateClickHandler, eventTracker = eventTracker))
                addDelegate(app.teaser.TeaserAdapter.create(delegateClickHandler, mainViewModel, eventTracker = eventTracker))
                addDelegate(ui.editorial.TeaserAdapter.create(delegateClickHandler, eventTracker = eventTracker))
            }

            val layoutManager = createLayoutManager().also {
                recyclerView.layoutManager = it
            }

            // Old decorations are removed before the new ones are added so offsets are not doubled
            // after a rebuild.
            recyclerView.clearItemDecorations()
            createItemDecorations(layoutManager).forEach { itemOffsetDecoration -> recyclerView.addItemDecoration(itemOffsetDecoration) }
            recyclerView.adapter = adapter
        }

        override fun onViewAttached() {
            super.onViewAttached()
            // A different orientation since the last setup triggers a rebuild when the holder
            // comes back on screen.
            if (orientation != currentOrientation()) {
                refreshLayout()
            }
        }

        public override fun bind(item: Any) {
            bindItem(item as SearchSuggestionsTabModel)
        }

        fun bindItem(item: SearchSuggestionsTabModel) {
            super.bind(item)

            // The progress view is visible only while the model reports loading.
            container.visibility = if (item.isLoading) View.VISIBLE else View.GONE

            // The model's list goes to the adapter directly; this holder keeps no list of its own.
            adapter.setItems(item.items, true)
        }

        fun refreshLayout() {
            orientation = currentOrientation()

            // Pooled views built for the old orientation are dropped so they are not reused.
            recyclerView.recycledViewPool.clear()
            // The first visible position, or -1 without a linear layout manager, is restored after
            // the new layout manager replaces the old one.
            val lastVisibleItemPosition = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
            setupRecyclerView()
            recyclerView.scrollToPosition(lastVisibleItemPosition)
        }

        override fun onCreated() {
            super.onCreated()

            // The grid is built once here; later rebuilds go through refreshLayout.
            setupRecyclerView()

            recyclerView.hideKeyboardOnScroll()
        }
    }

    override fun isForItem(item: Any): Boolean {
        return item is SearchSuggestionsTabModel
    }

    override fun createSectionViewHolder(view: View): SectionViewHolder {
        return SearchSuggestionsViewHolder(view, delegateClickHandler, mainViewModel, eventTracker)
    }
}
