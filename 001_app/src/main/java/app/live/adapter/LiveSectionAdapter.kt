/*
 * Turns a LivestreamSection into one row: a title above a nested RecyclerView of the section's
 * items. The factory inflates the section layout under its own theme and creates a ListHolder for
 * each row. Each holder owns a SectionListAdapter fed by two delegates, which the factory builds
 * once and shares among all its holders. Binding happens in two steps: bind sets the heading, and
 * bindNestedItems loads the items into the nested list and then adjusts its height.
 */
package app.live.adapter

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.live.LivestreamSection
import app.model.content.TeaserTrackingBase
import app.binding.ListTextBinding
import app.grid.layout.GridSetup
import app.channel.LivestreamTeaserAdapter
import app.res.AppTheme
import app.res.LayoutIds
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import list.adapter.SectionViewHolder
import teaser.tracking.NestedScrollViewHolder
import teaser.tracking.SectionListAdapter
import teaser.tracking.SectionViewHolderFactory
import ui.highlights.adapter.RalsaNoHeightCalculator

/**
 * fullWidth selects a horizontal nested grid. columnCount only matters when fullWidth is false,
 * where it sets the number of columns in a vertical grid.
 */
class LiveSectionAdapter(
    liveVideoClickListener: LivestreamDelegate.LivestreamClickListener,
    liveChannelClickListener: LivestreamTeaserAdapter.OnTeaserClickListener,
    eventTracker: PianoEventTracker,
    private val themeResId: Int = AppTheme.defaultTheme,
    private val fullWidth: Boolean = true,
    private val columnCount: Int = 1,
    private val ralsaNoHeightManager: RalsaNoHeightCalculator = RalsaNoHeightCalculator()
) : SectionViewHolderFactory(LayoutIds.liveSection) {

    private val videoDelegate = LivestreamDelegate.create(liveVideoClickListener, eventTracker)

    private val channelDelegate = LivestreamTeaserAdapter.createFixedWidth(
        liveChannelClickListener,
        eventTracker = eventTracker
    )

    override fun inflateView(parent: ViewGroup, layoutId: Int): View {
        // Wrapping the parent's context in themeResId makes the inflated section resolve its
        // styling from that theme rather than the parent's.
        val wrappedContext = ContextThemeWrapper(parent.context, themeResId)
        val inflater = LayoutInflater.from(wrappedContext)
        return inflater.inflate(layoutId, parent, false)
    }

    override fun isForItem(item: Any): Boolean {
        return item is LivestreamSection
    }

    override fun createSectionViewHolder(view: View): SectionViewHolder {
        return ListHolder(view)
    }

    /**
     * Passes the outer factory's scrollStateManager and recycledViewPool, so every nested list
     * this factory creates gets the same instances.
     */
    inner class ListHolder(view: View) : NestedScrollViewHolder(view, scrollStateManager, recycledViewPool) {

        private val adapter = SectionListAdapter().apply {
            addDelegate(videoDelegate)
            addDelegate(channelDelegate)
        }

        private val binding = ListTextBinding.bind(view).apply {

            // The grid orientation is set once, when the binding is created, so it does not change
            // when the holder is rebound.
            with(GridSetup) {
                if (fullWidth) {
                    recyclerView.setupHorizontalGrid()
                } else {
                    recyclerView.setupVerticalGrid(columnCount)
                }
            }
        }

        override fun getAdapter(): RecyclerView.Adapter<*> =
            adapter

        override fun bind(item: Any) {
            this.bindItem(item as LivestreamSection)
        }

        override fun getRecyclerView(): RecyclerView =
            binding.recyclerView

        override fun bindNestedItems(item: Any) {
            this.bindRecyclerItem(item as LivestreamSection)
        }

        fun bindItem(item: LivestreamSection) {
            super.bind(item)
            val textView = binding.textView
            itemView.contentDescription = item.title
            textView.text = item.title
            // The title is always used as the row's content description, but the visible heading
            // appears only when the section is expanded.
            textView.visibility = if (item.expanded) View.VISIBLE else View.GONE
        }

        fun bindRecyclerItem(item: LivestreamSection) {
            adapter.setItems(item.items, false)
            // Runs after setItems and uses the same item list that was just given to the nested
            // adapter.
            ralsaNoHeightManager.updateLayoutHeight(getRecyclerView(), item.items as List<TeaserTrackingBase>, fullWidth, false)
        }
    }
}
