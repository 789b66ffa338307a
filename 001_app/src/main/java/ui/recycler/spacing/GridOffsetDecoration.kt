package ui.recycler.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Offsets each grid item that [filter] selects (every item without one) by the given sides. */
class GridOffsetDecoration(
    private val left: Int,
    private val right: Int,
    private val top: Int,
    private val bottom: Int,
    filter: ItemSelector? = null,
) : ItemOffsetDecoration(filter) {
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
