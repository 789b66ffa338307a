/*
 * Supplies the section for SeriesSeasonModel items, shown as a horizontal row of recommendation
 * teasers inside a nested RecyclerView. Its holder uses the factory's shared scroll state manager
 * and view pool, and sets the title as the content description. On each nested bind it resets the
 * factory's nested holders, replaces the list contents and then resizes the list through the
 * height calculator.
 */
package app.ui.buttons

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListaRecyclerViewBinding
import app.grid.layout.GridSetup
import app.main.VideoDetailViewModel
import app.model.content.TeaserTrackingBase
import app.res.LayoutIds
import app.res.StyleIds
import app.series.SeriesSeasonModel
import app.teaser.TeaserAdapter
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import teaser.tracking.NestedScrollViewHolder
import teaser.tracking.SectionListAdapter
import teaser.tracking.SectionViewHolderFactory
import ui.highlights.adapter.RalsaNoHeightCalculator

class RalsaNoAdapter(
    private val clickListener: TeaserAdapter.TeaserClickListener,
    private val mainViewModel: VideoDetailViewModel,
    private val eventTracker: PianoEventTracker,
    private val ralsaNoHeightManager: RalsaNoHeightCalculator = RalsaNoHeightCalculator()
) : SectionViewHolderFactory(LayoutIds.seasonRalsaNo) {

    override fun inflateView(parent: ViewGroup, @LayoutRes layoutRes: Int): View {
        val inflater = LayoutInflater
            .from(
                ContextThemeWrapper(
                    parent.context, StyleIds.teaserTheme
                )
            )
        return inflater.inflate(layoutRes, parent, false)
    }

    override fun isForItem(item: Any): Boolean {
        // Matches the casts in bindItem and bindNestedItems, which throw for any other type.
        return item is SeriesSeasonModel
    }


    override fun createSectionViewHolder(view: View): RalsaNoViewHolder {
        return RalsaNoViewHolder(view)
    }

    inner class RalsaNoViewHolder : NestedScrollViewHolder {
        private val binding: ListaRecyclerViewBinding
        private val adapter: SectionListAdapter

        constructor(view: View) : super(view, scrollStateManager, recycledViewPool) {
            binding = ListaRecyclerViewBinding.bind(view)
            adapter = SectionListAdapter()
            adapter.addDelegate(
                TeaserAdapter.FACTORY.createForRecommendations(
                    clickListener,
                    mainViewModel,
                    eventTracker = eventTracker
                )
            )
            with(GridSetup) {
                binding.recyclerView.setupHorizontalGrid()
            }
        }

        override fun bindItem(item: Any) {
            bindHeader(item as SeriesSeasonModel)
        }

        override fun bindNestedItems(item: Any) {
            bindTeasers(item as SeriesSeasonModel)
        }

        override fun getAdapter(): RecyclerView.Adapter<*> {
            return adapter
        }

        public override fun getRecyclerView(): RecyclerView {
            return binding.recyclerView
        }

        fun bindHeader(item: SeriesSeasonModel) {
            super.bindItem(item)
            itemView.contentDescription = item.title
        }

        fun bindTeasers(teaserGroup: SeriesSeasonModel) {
            // Clears the nested holders held by the outer factory before the new items are set.
            // The call needs this@RalsaNoAdapter because it is made from the inner holder.
            this@RalsaNoAdapter.clearNestedHolders()
            adapter.setItems(
                teaserGroup.items,
                true
            )
            // The height is computed only from items that are TeaserTrackingBase; other items are
            // set into the adapter above but left out of this calculation.
            ralsaNoHeightManager.updateLayoutHeight(getRecyclerView(), teaserGroup.items.filterIsInstance<TeaserTrackingBase>(), true, false)
        }
    }
}
