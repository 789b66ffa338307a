/*
 * Provides section rows for content shelves, each holding its own nested RecyclerView of teasers.
 * The list renderer matches items through isForItem and inflates the row with styleRes applied. It
 * then builds a TeaserViewHolder, whose init creates a TeaserAdapter, wraps it in a
 * SectionListAdapter and sets up a carousel or grid layout. bind sets the title and, when a list
 * view model exists, a scroll listener that hides auto-next. bindNestedItems hands the shelf items
 * to the nested adapter and recalculates the list height.
 */
package app.teaser

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonListTextBinding
import app.grid.layout.GridSetup
import app.main.VideoDetailViewModel as MainViewModel
import app.model.playlist.ContentShelf
import app.player4.VideoDetailViewModel
import app.res.AppTheme
import app.res.LayoutIds
import app.teaser.TeaserAdapter.TeaserClickListener
import app.ui.ext.getDimensionOffset
import de.dradefen.dalletec.tracking.events.TeaserTracker
import res.DimenResources
import teaser.tracking.NestedScrollViewHolder
import teaser.tracking.SectionListAdapter
import teaser.tracking.SectionViewHolderFactory
import ui.highlights.adapter.RalsaNoHeightCalculator
import ui.recycler.spacing.SpacingDecoration as SpacingItemDecoration
import app.model.content.TeaserTrackingBase

/**
 * Section factory for content shelves. Each section is a nested RecyclerView of teasers, either a
 * horizontal carousel or a vertical grid with spanCount columns.
 */
internal class RalsaNoAdapter(
    private val clickListener: TeaserClickListener,
    private val mainViewModel: MainViewModel,
    private val listViewModel: VideoDetailViewModel?=null,
    private val showHeadline: Boolean = true,
    private val showLargeTeasers: Boolean = false,
    private val isFeatured: Boolean = true,
    @StyleRes private val styleRes: Int = AppTheme.DEFAULT_STYLE,
    private val eventTracker: TeaserTracker,
    private val spanCount: Int = 1,
    private val isCarousel: Boolean = true,
    private val heightManager: RalsaNoHeightCalculator = RalsaNoHeightCalculator(),
    private val isCompact: Boolean = false
) : SectionViewHolderFactory(LayoutIds.TEASER_LIST) {
    /**
     * Each TeaserViewHolder's init overwrites this, so it holds the TeaserAdapter of the most
     * recently created section holder.
     */
    var state: TeaserAdapter? = null

    override fun createSectionViewHolder(itemView: View): NestedScrollViewHolder {
        return TeaserViewHolder(itemView)
    }

    override fun inflateView(parent: ViewGroup, layoutRes: Int): View {
        // Wrapping the parent context with styleRes makes the inflated row resolve its theme
        // attributes from that style.
        return LayoutInflater.from(ContextThemeWrapper(parent.context, styleRes))
            .inflate(layoutRes, parent, false)
    }

    /**
     * With isFeatured, the default, every ContentShelf matches; otherwise only shelves of type
     * NORMAL match.
     */
    override fun isForItem(item: Any): Boolean {
        if (isFeatured && item is ContentShelf) return true

        return item is ContentShelf
                && item.type == ContentShelf.ShelfType.NORMAL
    }


    internal inner class TeaserViewHolder(itemView: View) :
        NestedScrollViewHolder(itemView, scrollStateManager, recycledViewPool) {
        private val adapter: SectionListAdapter = SectionListAdapter()
        private val binding: ButtonListTextBinding = ButtonListTextBinding.bind(itemView)
        private var scrollListener: RecyclerView.OnScrollListener? = null

        init {
            // Carousels use the recommendations adapter and grids use the plain one; both get the
            // same listeners, view models and styling.
            state = if (isCarousel) TeaserAdapter.createForRecommendations(
                clickListener,
                mainViewModel,
                listViewModel,
                styleRes,
                showHeadline,
                showLargeTeasers,
                eventTracker = eventTracker
            ) else TeaserAdapter.create(
                clickListener,
                mainViewModel,
                listViewModel,
                styleRes,
                showHeadline,
                showLargeTeasers,
                eventTracker = eventTracker
            )
            adapter.add(state!!)
            val list: RecyclerView = binding.recyclerView
            if (isCarousel) {
                GridSetup.setupHorizontalGrid(list)
            } else {
                GridSetup.setupVerticalGrid(list, spanCount)
            }
            if (isCompact) {
                // This relies on GridSetup having added a decoration at index 0; RecyclerView
                // throws IndexOutOfBoundsException otherwise. The replacement keeps only
                // horizontal spacing on both sides.
                list.removeItemDecorationAt(0)
                list.addItemDecoration(
                    SpacingItemDecoration(
                        right= list.getDimensionOffset(DimenResources.horizontalSpacing),
                        left= list.getDimensionOffset(DimenResources.horizontalSpacing)
                    )
                )
            }
        }

        override fun bind(item: Any) {
            bindTeaser(item as ContentShelf)
        }

        override fun getAdapter(): RecyclerView.Adapter<*> {
            return adapter
        }

        override fun getRecyclerView(): RecyclerView {
            return binding.recyclerView
        }


        override fun bindNestedItems(item: Any) {
            updateState(item as ContentShelf)
        }

        fun bindTeaser(item: ContentShelf) {
            super.bind(item)

            itemView.contentDescription = item.title
            val text = binding.textView
            text.text = item.title
            // The title is visible only for expanded shelves (a widget's titleVisible), not for search's chunk rows.
            text.visibility = if (item.expanded) View.VISIBLE else View.GONE

            listViewModel?.let{
                // Any previous listener is removed first, so rebinding does not stack listeners on
                // the same list.
                scrollListener?.let { old -> getRecyclerView().removeOnScrollListener(old) }
                val listener = ScrollStateListener(it)
                scrollListener = listener
                getRecyclerView().addOnScrollListener(listener)
            }
        }

        fun updateState(item: ContentShelf) {
            // Only the items that are TeaserTrackingBase are counted for height, so other item
            // types do not change the computed height.
            adapter.setItems(item.items, false)
            heightManager.updateLayoutHeight(getRecyclerView(), item.items.filterIsInstance<TeaserTrackingBase>(), isCarousel, false)
        }
    }

    // Hides the auto-next panel as soon as the user starts dragging the list
    private class ScrollStateListener(private val viewModel: VideoDetailViewModel) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the start of a user drag triggers hiding; settling and idle states leave the
            // panel alone.
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                viewModel.setAutoNextVisible(false)
            }
        }
    }

    companion object Factory {
        /**
         * Builds the grid variant with no list view model, so its rows attach no scroll listener.
         * It keeps the default isFeatured, so it matches every ContentShelf.
         */
        fun create(
            clickListener: TeaserClickListener,
            mainViewModel: MainViewModel,
            eventTracker: TeaserTracker, spanCount: Int, isCompact: Boolean
        ): RalsaNoAdapter {
            return RalsaNoAdapter(
                clickListener,
                mainViewModel,
                eventTracker = eventTracker, isCarousel = false,spanCount= spanCount,
                isCompact = isCompact
            )
        }
    }

}
