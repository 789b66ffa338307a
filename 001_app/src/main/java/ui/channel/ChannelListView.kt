/*
 * Configures the channel grid for ChannelFragment2. In the grid layout each Channel fills one span
 * and any other item, such as the header, spans the full row. Spacing decorations apply only to
 * Channel items, and side padding spreads out the pixels left over by the column division. The
 * class also owns an error view, whose retry hides it. Items are rendered by a ChannelAdapter
 * wired to an ItemActionHandler and by a HeaderDelegate.
 */
package ui.channel

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ard.model.Channel
import app.channel.ChannelAdapter
import app.grid.layout.BoundedItemSelector
import app.grid.layout.GridSetup
import app.main.VideoDetailViewModel
import app.mainlist.ItemActionHandler
import app.model.content.TeaserTrackingBase
import app.player.ErrorStateView
import app.player.HeaderDelegate
import app.res.R
import app.rxstate.LoadError
import app.ui.base.RecyclerListAdapter
import app.ui.ext.getDimensionOffset
import de.dradefen.dalletec.core.base.recyclerview.NotifyingGridLayoutManager
import kotlin.math.ceil
import kotlin.math.floor
import list.adapter.ItemAdapter
import ui.recycler.spacing.GridSpacingDecoration

class ChannelListView(
    private val fragment: ChannelFragment2,
    private val mainViewModel: VideoDetailViewModel
) : RecyclerListAdapter(fragment), ErrorStateView.RetryListener {
    private val contentAdapter: ItemActionHandler = ItemActionHandler(fragment, mainViewModel)
    /**
     * Set in createLayoutManager; the span size lookup and rebuildLayout read it, so that method
     * must have run first.
     */
    private lateinit var gridLayoutManager: NotifyingGridLayoutManager

    private val errorView: ErrorStateView = ErrorStateView(fragment).also {
        it.setListener(this)
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView) {
        super.attachToRecyclerView(recyclerView)
        GridSetup.attachScrollListener(recyclerView, mainViewModel)

        // Add additional padding around grid if needed.
        recyclerView.let { rv ->
            val screenWidth = rv.resources.displayMetrics.widthPixels
            val screenPadding = fragment.getDimensionOffset(R.dimen.screen_padding_left_right)
            val availableWidth = screenWidth - screenPadding * 2

            val columns = rv.resources.getInteger(R.integer.channel_grid_span_count)
            // Integer division leaves availableWidth modulo columns pixels unused. For example,
            // 1000 px over 3 columns gives 333 px per column and 1 px left over.
            val remainingSpace = availableWidth - (availableWidth / columns * columns)

            val additionalPadding = remainingSpace / 2f

            // Halving the leftover splits it across both sides, with the odd pixel going right: 1
            // px gives 0.5, so left is 0 and right is 1. Top and bottom padding are kept.
            val leftPadding: Int = floor(additionalPadding).toInt()
            val rightPadding: Int = ceil(additionalPadding).toInt()

            rv.setPadding(leftPadding, rv.paddingTop, rightPadding, rv.paddingBottom)
        }
    }

    override fun rebuildLayout() {
        super.rebuildLayout()
        recyclerView?.let {
            // Reruns the padding calculation for the new screen width, then reads the column count
            // again from resources, since it may differ per configuration.
            attachToRecyclerView(it)
            gridLayoutManager.spanCount = it.resources.getInteger(R.integer.channel_grid_span_count)
        }
    }

    override fun onRetry() {
        // Only hides the error view; reloading is done by the fragment's onRetry.
        errorView.hide()
    }

    fun showError(error: LoadError) {
        errorView.showError(error)
    }

    override fun bindAdapter(adapter: ItemAdapter, recyclerView: RecyclerView) {
        adapter.add(ChannelAdapter(contentAdapter, fragment))
        adapter.add(HeaderDelegate())
    }

    override fun createItemDecorations(layoutManager: RecyclerView.LayoutManager): List<RecyclerView.ItemDecoration> {
        val manager = layoutManager as GridLayoutManager
        val gridSpacing = fragment.getDimensionOffset(R.dimen.grid_element_spacing_small)
        return listOf(
            GridSpacingDecoration(
                gridSpacing,
                manager,
                object : BoundedItemSelector(adapter) {
                    // The selector picks only Channel items for spacing, so headers get none.
                    override fun onItemSelected(index: Int, delegate: TeaserTrackingBase): Boolean = delegate is Channel
                },
            ),
        )
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        gridLayoutManager =
            NotifyingGridLayoutManager(context, context.resources.getInteger(R.integer.channel_grid_span_count))

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // A Channel takes one column and everything else takes the whole row; with 3 columns,
            // for example, the header gets span 3.
            override fun getSpanSize(position: Int): Int = when (adapter.getItem(position)) {
                is Channel -> 1
                else -> gridLayoutManager.spanCount
            }
        }

        return this.gridLayoutManager
    }
}
