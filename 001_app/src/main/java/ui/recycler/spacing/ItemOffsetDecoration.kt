package ui.recycler.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * An item decoration that sets the offsets of the items its [ItemSelector] selects (all items
 * without one); subclasses compute the offsets from the adapter position.
 */
abstract class ItemOffsetDecoration(private val itemSelector: ItemSelector? = null) : RecyclerView.ItemDecoration() {

    final override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager ?: return
        if (position == RecyclerView.NO_POSITION) return
        val column = (layoutManager as? GridLayoutManager)?.let { it.spanSizeLookup.getSpanIndex(position, it.spanCount) } ?: 0
        if (itemSelector != null && !itemSelector.selectItem(position, column)) return
        getItemOffsets(outRect, view, position, parent, state, layoutManager)
    }

    abstract fun getItemOffsets(
        outRect: Rect,
        view: View,
        position: Int,
        parent: RecyclerView,
        state: RecyclerView.State,
        layoutManager: RecyclerView.LayoutManager,
    )
}
