package ui.recycler.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Configures the spacing of each item in a linear layout. The [left], [top], [right], and [bottom]
 * are the spacing added at the respective direction. For example, if the spacing for top is set to
 * 5 then each item that is the first in a column will have 5 pixels of spacing at the top.
 */
class ListSpacingDecoration(
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0,
    private val orientation: Int = RecyclerView.VERTICAL,
    private val reverseLayout: Boolean = false,
    private val config: ItemSelector? = null,
) : ItemOffsetDecoration(config) {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        position: Int,
        parent: RecyclerView,
        state: RecyclerView.State,
        layoutManager: RecyclerView.LayoutManager,
    ) {
        // The orientation given to the constructor is used here, not the layout manager's. The
        // item count comes from the layout manager passed in.
        val itemCount = layoutManager.itemCount

        when (this.orientation) {
            RecyclerView.VERTICAL -> {
                applyVerticalEdges(outRect, position, itemCount)
            }
            else -> {
                applyHorizontalEdges(outRect, position, itemCount)
            }
        }
    }

    private fun applyHorizontalEdges(
        outRect: Rect,
        position: Int,
        itemCount: Int,
    ) {
        // Cross-axis spacing applies to every item. Leading and trailing spacing apply only to the
        // first and last positions.
        outRect.top = top
        outRect.bottom = bottom

        // With reverseLayout, position 0 is drawn at the far end, so it takes the right spacing
        // instead of the left.
        if (position == 0) {
            if (!reverseLayout) {
                outRect.left = this.left
            } else {
                outRect.right = this.right
            }
        }
        // A single item is both first and last, so it gets both edges.
        if (position == itemCount - 1) {
            if (!reverseLayout) {
                outRect.right = this.right
            } else {
                outRect.left = this.left
            }
        }
    }

    private fun applyVerticalEdges(
        outRect: Rect,
        position: Int,
        itemCount: Int,
    ) {
        outRect.left = left
        outRect.right = right
        if (position == 0) {
            if (!reverseLayout) {
                outRect.top = top
            } else {
                outRect.bottom = bottom
            }
        }
        // A single item is both first and last, so it gets top and bottom spacing.
        if (position == itemCount - 1) {
            if (!reverseLayout) {
                outRect.bottom = bottom
            } else {
                outRect.top = top
            }
        }
    }

    companion object ListSpacingCompanion
}
