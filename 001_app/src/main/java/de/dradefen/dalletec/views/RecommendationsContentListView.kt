/*
 * Serves as the base for a recommendation content list shown as a one-column grid, with equal
 * spacing on all four sides of each item and a listener interface for teaser clicks.
 * bindRecyclerView passes the list to onAttachedToRecyclerView; refreshContent and onViewDestroyed
 * then work on the RecyclerView that getRecyclerView returns.
 */
package de.dradefen.dalletec.views

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import de.dradefen.dalletec.core.base.BaseARDListView
import de.dradefen.dalletec.core.base.recyclerview.NotifyingGridLayoutManager
import decorations.SpacingItemDecoration
import fragments.HostFragment
import model.ListItem
import resources.DimenRes
import utils.DimensionUtils

abstract class RecommendationsContentListView(private val fragment: HostFragment): BaseARDListView(fragment) {

    open fun bindRecyclerView(recyclerView: RecyclerView) {
        onAttachedToRecyclerView(
            recyclerView
        )
    }

    fun refreshContent() {
        // Must run only while a RecyclerView is set: after onViewDestroyed sets it to null, the !!
        // throws.
        super.scrollToTop(getRecyclerView()!!)
        getRecyclerView()?.adapter?.notifyDataSetChanged()
    }

    /**
     * The spacing dimension is applied to top, left, right and bottom alike.
     */
    override fun items(layoutManager: RecyclerView.LayoutManager): List<RecyclerView.ItemDecoration> {
        return listOf(
            SpacingItemDecoration(
                top = DimensionUtils.dimenPixelSize(fragment, DimenRes.spacing),
                left = DimensionUtils.dimenPixelSize(fragment, DimenRes.spacing),
                right = DimensionUtils.dimenPixelSize(fragment, DimenRes.spacing),
                bottom = DimensionUtils.dimenPixelSize(fragment, DimenRes.spacing),
                verticalSpace = 0
            )
        )
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // A span count of 1 makes the grid lay items out as a single column.
        return NotifyingGridLayoutManager(context, spanCount = 1)
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Cleared after super.onViewDestroyed, so the list is not held once the view is gone.
        setRecyclerView(null)
    }

    interface OnTeaserClickListener {
        fun onTeaserClicked(item: ListItem, position: Int = 0, animate: Boolean = true)
    }

}
