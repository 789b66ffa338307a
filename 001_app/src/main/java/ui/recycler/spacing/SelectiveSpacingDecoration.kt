package ui.recycler.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the given spacing around every item that [itemSelector] selects (every item without one),
 * whatever its place in the list.
 */
class SelectiveSpacingDecoration(
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0,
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
        outRect.set(left, top, right, bottom)
    }
}
