/*
 * Supplies the section for SeriesRelatedContentModel items. It inflates a layout under the teaser
 * theme and builds a holder that shows a title plus a nested vertical grid of teasers. The holder
 * is an inner class because its base constructor takes the factory's scrollStateManager and
 * recycledViewPool, which every holder of this factory shares. Binding runs in two parts, bindItem
 * for the header and bindNestedItems for the grid contents. Both cast the item, so only items
 * accepted by isForItem may reach them.
 */
package app.ui.buttons

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.binding.LabelListBinding
import app.grid.layout.GridSetup
import app.main.VideoDetailViewModel
import app.res.LayoutConfig
import app.res.LayoutIds
import app.res.StyleIds
import app.series.SeriesRelatedContentModel
import app.teaser.TeaserAdapter
import app.ui.ext.getDimensionOffset
import de.dradefen.dalletec.tracking.events.TeaserTracker
import res.DimenResources
import teaser.tracking.NestedScrollViewHolder
import teaser.tracking.SectionListAdapter
import teaser.tracking.SectionViewHolderFactory
import ui.recycler.spacing.ItemSpacingDecoration
import ui.recycler.spacing.SpanCountProvider

class HeaderTeaserAdapter(
    private val clickListener: TeaserAdapter.TeaserClickListener,
    private val mainViewModel: VideoDetailViewModel,
    private val eventTracker: TeaserTracker
) : SectionViewHolderFactory(LayoutIds.relatedRalsaNo) {
    /**
     * Derives the view type from the model's class object, so every call returns the same value
     * whichever instance asks.
     */
    fun viewType(): Int {
        return SeriesRelatedContentModel::class.hashCode()
    }

    override fun inflateView(parent: ViewGroup, @LayoutRes layoutRes: Int): View {
        // Wrapping the parent context in the teaser theme makes the inflated views resolve their
        // attributes from that theme. attachToRoot is false because the RecyclerView attaches the
        // view itself.
        val inflater = LayoutInflater
            .from(
                ContextThemeWrapper(
                    parent.context, StyleIds.teaserTheme
                )
            )
        return inflater.inflate(layoutRes, parent, false)
    }

    override fun isForItem(item: Any): Boolean {
        return item is SeriesRelatedContentModel
    }


    override fun createSectionViewHolder(view: View): HeaderViewHolder {
        return HeaderViewHolder(view)
    }

    inner class HeaderViewHolder : NestedScrollViewHolder {
        private val binding: LabelListBinding
        private val adapter: SectionListAdapter

        constructor(view: View) : super(view, scrollStateManager, recycledViewPool) {
            binding = LabelListBinding.bind(view)
            adapter = SectionListAdapter()
            adapter.addDelegate(
                TeaserAdapter.FACTORY.createForGrid(
                    clickListener,
                    mainViewModel,
                    eventTracker = eventTracker
                )
            )
            val recyclerView = binding.recyclerView
            val resources = itemView.resources
            // The column count is read once here and captured by the span provider below, so the
            // grid and the spacing decoration use the same value.
            val columnCount = resources.getInteger(LayoutConfig.relatedColumnCount)
            with(GridSetup) {
                recyclerView.setupVerticalGrid(columnCount)
            }
            val spacing = recyclerView.getDimensionOffset(DimenResources.teaserSpacing)
            // Passes the same teaser spacing for all four sides, and takes the span count from the
            // captured column count.
            recyclerView.addItemDecoration(
                ItemSpacingDecoration(
                    spacing, spacing, spacing, spacing,
                    spanProvider = object : SpanCountProvider {
                        override fun spanCount(): Int {
                            return columnCount
                        }
                    }
                )
            )
        }

        override fun bindItem(item: Any) {
            bindHeader(item as SeriesRelatedContentModel)
        }

        override fun bindNestedItems(item: Any) {
            bindItems(item as SeriesRelatedContentModel)
        }

        public override fun getAdapter(): RecyclerView.Adapter<*> {
            return adapter
        }

        public override fun getRecyclerView(): RecyclerView {
            return binding.recyclerView
        }

        fun bindHeader(item: SeriesRelatedContentModel) {
            super.bindItem(item)
            itemView.contentDescription = item.title

            val expanderTextView = binding.textView
            expanderTextView.text = item.title
            // The title text is shown only when the model is expanded and is GONE otherwise. The
            // content description is set in both cases.
            expanderTextView.visibility = if (item.expanded) View.VISIBLE else View.GONE
        }

        fun bindItems(teaserGroup: SeriesRelatedContentModel) {
            val items = teaserGroup.videos
            // Replaces the nested list with the model's videos; this holder passes false where
            // RalsaNoAdapter passes true.
            adapter.setItems(items, false)
        }
    }
}
