/*
 * Builds the row view holders for SectionListModel items: each holder inflates the ralsaNo layout
 * under the given theme, shows the section title and hosts a nested vertical grid. The grid's
 * SectionListAdapter gets one delegate per teaser kind, each wired to its click listener, the
 * theme and the event tracker. Binding fills the header views. bindNestedItems then clears the
 * factory's nested holders, loads the section's items into the grid and hands its teasers to the
 * height calculator.
 */
package ui.highlights.adapter

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.LabelListBinding
import app.channel.LivestreamTeaserAdapter
import ui.teaser.CompilationTeaserAdapter
import app.grid.layout.GridSetup
import app.live.adapter.LivestreamTeaserDelegate
import app.main.VideoDetailViewModel
import app.model.content.SectionListModel
import app.model.content.TeaserTrackingBase
import app.res.AppTheme
import app.res.LayoutIds
import app.ui.buttons.SeriesAdapter
import app.teaser.TeaserAdapter
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import teaser.tracking.SectionViewHolder
import teaser.tracking.NestedScrollViewHolder
import teaser.tracking.SectionListAdapter
import teaser.tracking.SectionViewHolderFactory

class RalsaNoAdapter(
    private val mainViewModel: VideoDetailViewModel,
    private val videoListener: TeaserAdapter.TeaserClickListener,
    private val showListener: SeriesAdapter.ClickListener,
    private val compilationListener: CompilationTeaserAdapter.OnTeaserClickListener,
    private val liveChannelListener: LivestreamTeaserAdapter.OnTeaserClickListener,
    private val liveEventListener: LivestreamTeaserDelegate.ClickListener,
    private val pageListener: ui.editorial.TeaserAdapter.ClickListener,
    private val linkListener: teaser.adapter.TeaserAdapter.ClickListener,
    private val autoRefresh: Boolean = true,
    private val themeRes: Int = AppTheme.DEFAULT,
    private val eventTracker: PianoEventTracker,
    private val ralsaNoHeightManager: RalsaNoHeightCalculator = RalsaNoHeightCalculator()
) : SectionViewHolderFactory(LayoutIds.ralsaNo) {

    /**
     * The ContextThemeWrapper makes the inflated views resolve attributes from themeRes rather
     * than from the parent's theme. attachToRoot is false because the RecyclerView adds the view
     * itself.
     */
    override fun inflateView(parent: ViewGroup, layoutId: Int): View {
        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, themeRes))
        return inflater.inflate(layoutId, parent, false)
    }

    /**
     * Only section models get this holder, which is what lets bind and bindNestedItems cast
     * without a check.
     */
    override fun isForItem(item: Any): Boolean = item is SectionListModel

    override fun createSectionViewHolder(itemView: View): SectionViewHolder {
        return TeaserViewHolder(itemView)
    }

    /**
     * This is an inner class so the holder can read the factory's listeners, theme and tracker.
     * The scroll state manager and view pool are passed on to the nested-scroll base.
     */
    inner class TeaserViewHolder(itemView: View) :
        NestedScrollViewHolder(itemView, scrollStateManager, recycledViewPool) {

        private val binding = LabelListBinding.bind(itemView)

        /**
         * Built once per holder and reused across binds; only its item list changes, in
         * onItemSelected. Two different TeaserAdapter types are registered here: the unqualified
         * one is app.teaser's, the only one that takes the main view model.
         */
        private val adapter = SectionListAdapter().apply {
            add(SeriesAdapter.create(showListener, themeRes, autoRefresh, eventTracker = eventTracker))
            add(CompilationTeaserAdapter.create(compilationListener, themeRes, eventTracker))
            add(teaser.adapter.TeaserAdapter.create(linkListener, themeRes, eventTracker))
            add(LivestreamTeaserAdapter.create(liveChannelListener, themeRes, eventTracker))
            add(LivestreamTeaserDelegate.create(liveEventListener, themeRes, eventTracker))
            add(
                TeaserAdapter.create(
                    clickListener = videoListener,
                    mainViewModel = mainViewModel,
                    themeRes = themeRes,
                    eventTracker = eventTracker,
                )
            )
            add(
                ui.editorial.TeaserAdapter.create(
                    pageListener, themeRes, eventTracker
                )
            )
        }

        init {
            // The nested list is set up as a vertical grid once, when the holder is created, not
            // on every bind.
            GridSetup.setupVerticalGrid(binding.recyclerView)
        }

        /**
         * The cast relies on isForItem; any model that is not a section would throw
         * ClassCastException here.
         */
        override fun bind(model: Any) = bindTeaser(model as SectionListModel)

        override fun getAdapter(): RecyclerView.Adapter<*> = adapter

        override fun getRecyclerView(): RecyclerView = binding.recyclerView

        override fun bindNestedItems(item: Any) = onItemSelected(item as SectionListModel)

        fun bindTeaser(item: SectionListModel) {
            // super.bind reaches the NestedScrollViewHolder version; calling bind on this class
            // would loop back into bindTeaser.
            super.bind(item)
            itemView.contentDescription = item.title
            binding.textView.apply {
                text = item.title
                // The title is shown only for expanded sections.
                isVisible = item.expanded
            }
            binding.labelView.apply {
                // A null count counts as 0. Counts below 99 show as digits and 99 or more as
                // "99+", so 42 gives "42", and both 99 and 150 give "99+". The label stays hidden
                // whatever its text.
                text = (item.badgeCount ?: 0).let { if (it < 99) it.toString() else "99+" }
                isVisible = false
            }
        }

        fun onItemSelected(item: SectionListModel) {
            // The factory's nested holders are cleared first, before the grid receives this
            // section's items.
            this@RalsaNoAdapter.clearNestedHolders()
            // Items are swapped without a change notification. The list is a vertical grid, so it
            // keeps the height of its rows: one teaser's height (a horizontal row's) is not applied.
            adapter.setItems(item.items, notify = false)
            // Only items of type TeaserTrackingBase reach the calculator, so other item kinds add
            // nothing to the computed height; the section's featured flag is passed with them.
            ralsaNoHeightManager.updateLayoutHeight(
                getRecyclerView(),
                item.items.filterIsInstance<TeaserTrackingBase>(),
                false,
                item.featured
            )
        }
    }
}
