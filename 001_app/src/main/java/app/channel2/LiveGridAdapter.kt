/*
 * Grid adapter for the live screen that shows header, program-info and live-video rows in a
 * two-column layout. Rows are bound through three delegates registered in bindAdapter. The grid's
 * span lookup places program-info rows side by side, one column each. Spacing is applied by item
 * type: header rows get space only above and below, and every other row except LiveDetailModel
 * gets space on all four sides. Each new list scrolls the grid back to the top. The held
 * RecyclerView is released when the view is destroyed.
 */
package app.channel2

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.LiveDetailModel
import app.live.adapter.LiveVideoDelegate
import app.live.adapter.ProgramInfoDelegate
import app.model.content.HeaderModel
import app.model.content.TeaserTrackingBase
import app.player.HeaderDelegate
import app.ui.base.BaseFragment
import app.ui.base.RecyclerListAdapter
import app.ui.ext.getDimensionOffset
import list.adapter.ItemAdapter
import list.adapter.SpanSizeLookup
import res.DimenResources
import ui.recycler.spacing.ItemSelector
import ui.recycler.spacing.SpacingDecoration

class LiveGridAdapter(
    private val fragment: BaseFragment,
    private val showHeader: Boolean
) : RecyclerListAdapter(fragment) {

    /**
     * Scans every item in the adapter for the first HeaderModel and re-binds only that row, so the
     * live header can refresh without touching the rest of the grid.
     */
    fun refreshLiveItem() {
        ((0 until adapter.itemCount).map(adapter::getItem).indexOfFirst { it is HeaderModel }).let { index ->
            adapter.notifyItemChanged(index)
        }
    }

    override fun bindAdapter(
        adapter: ItemAdapter,
        recyclerView: RecyclerView
    ) {
        val programInfoDelegate = ProgramInfoDelegate()
        adapter.add(HeaderDelegate())
        adapter.add(programInfoDelegate)
        adapter.add(LiveVideoDelegate(showHeader))
        (recyclerView.layoutManager as GridLayoutManager).also {
            val lookup = SpanSizeLookup(adapter, it.spanCount)
            // The program-info delegate takes one span of the two, so two of its rows sit next to
            // each other.
            lookup.setSpanSize(programInfoDelegate, 1)
            it.spanSizeLookup = lookup
        }
    }

    override fun onCurrentListChanged(
        previousList: List<*>,
        currentList: List<*>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        (recyclerView?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(0, 0)
    }

    override fun createItemAnimator(): RecyclerView.ItemAnimator? {
        // Returning null turns off change and move animations.
        return null
    }

    override fun createItemDecorations(
        layoutManager: RecyclerView.LayoutManager
    ): List<SpacingDecoration> {

        val spacing = fragment.getDimensionOffset(DimenResources.gridSpacing)
        return listOf(
            SpacingDecoration(
                top = spacing,
                bottom = spacing,
                itemSelector = object : ItemSelector {
                    override fun selectItem(index: Int, viewType: Int): Boolean {
                        // Header rows get spacing only above and below.
                        return adapter.getItem(index) is HeaderModel
                    }
                }
            ),
            SpacingDecoration(
                spacing, spacing, spacing, spacing,
                itemSelector = object : ItemSelector {
                    override fun selectItem(index: Int, viewType: Int): Boolean {
                        // This cast throws if an item is not a TeaserTrackingBase, so every item
                        // submitted must be one.
                        val item = adapter.getItem(index) as TeaserTrackingBase
                        return item !is LiveDetailModel && item !is HeaderModel
                    }
                }
            )
        )
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // Two spans match the single-span program-info rows set in bindAdapter.
        return GridLayoutManager(context, 2)
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Drops the reference so the adapter does not keep the destroyed view's RecyclerView.
        recyclerView = null
    }
}
