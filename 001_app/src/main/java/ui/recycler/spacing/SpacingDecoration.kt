package ui.recycler.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the same offsets around each item that [itemSelector] selects (every item without one);
 * [start] and [end] follow the list's layout direction.
 */
class SpacingDecoration(
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0,
    private val start: Int = 0,
    private val end: Int = 0,
    itemSelector: ItemSelector? = null,
) : ItemOffsetDecoration(itemSelector) {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        position: Int,
        parent: RecyclerView,
        state: RecyclerView.State,
        layoutManager: RecyclerView.LayoutManager,
    ) {
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        outRect.set(left + if (rtl) end else start, top, right + if (rtl) start else end, bottom)
    }

    companion object {
        /** The same [spacing] on every side of each selected item. */
        fun create(spacing: Int, itemSelector: ItemSelector? = null) =
            SpacingDecoration(spacing, spacing, spacing, spacing, itemSelector = itemSelector)
    }
}
