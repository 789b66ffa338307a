/*
 * Applies separate left, top, right and bottom insets only on the outer edges of a
 * GridLayoutManager grid. getItemOffsets reads span index and span size from the view's grid
 * layout params, skips items without an assigned span, and dispatches by orientation. Each helper
 * puts the first-span and last-span insets on the cross axis and the first-line and last-line
 * insets on the main axis. Under reverseLayout, the main-axis sides are swapped.
 */
package ui.recycler.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Configures the spacing of each item. The [left], [top], [right], and [bottom] are the spacing
 * added at the respective direction. For example, if the spacing for top is set to 5 then each item
 * that is the first in a column or has a [GridLayoutManager.LayoutParams] with spanIndex of
 * zero will have 5 pixels of spacing at the top.
 */
class GridSpanSpacingDecoration(
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0,
    private val layoutManager: GridLayoutManager,
    private val config: ItemSelector? = null,
) : ItemOffsetDecoration(config) {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        position: Int,
        parent: RecyclerView,
        state: RecyclerView.State,
        parentLayoutManager: RecyclerView.LayoutManager,
    ) {
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val spanIndex: Int = layoutParams.spanIndex
        // An INVALID_SPAN_ID index means the grid has not placed the view in a span yet, so no
        // edge is set.
        if (spanIndex == GridLayoutManager.LayoutParams.INVALID_SPAN_ID) return
        val itemCount = parentLayoutManager.itemCount
        val spanCount = layoutManager.spanCount

        when (layoutManager.orientation) {
            RecyclerView.HORIZONTAL -> {
                applyHorizontalOffsets(
                    outRect, position, itemCount, spanCount, spanIndex, layoutParams.spanSize
                )
            }
            else -> {
                applyVerticalOffsets(
                    outRect, position, itemCount, spanCount, spanIndex, layoutParams.spanSize
                )
            }
        }
    }

    /**
     * Horizontally, spans run top to bottom and lines run left to right, so span insets go on
     * top/bottom and line insets on left/right.
     */
    private fun applyHorizontalOffsets(
        outRect: Rect,
        position: Int,
        itemCount: Int,
        spanCount: Int,
        spanIndex: Int,
        spanSize: Int,
    ) {
        // With 4 spans and 10 items, position 9 at span 1 gives 9 + (4 - 1 - 1) = 11 >= 9, so it
        // is in the last line. Position 2 at span 2 satisfies 2 <= 2 and is in the first line.
        val isTopRowBasedOnIndex = position <= spanIndex
        val isBottomRowBasedOnIndex =
            position + (spanCount - spanIndex - spanSize) >= itemCount - 1
        val isTopRow = isTopRowBasedOnIndex
        val isBottomRow = isBottomRowBasedOnIndex

        if (spanIndex == 0) {
            outRect.top = top
        }

        // A wide item reaches the last span when index plus size reaches spanCount. For example,
        // size 2 at index 2 of 4 also gets the bottom inset.
        if (spanIndex + spanSize >= spanCount) {
            outRect.bottom = bottom
        }

        when {
            isTopRow -> when {
                !layoutManager.reverseLayout -> {
                    outRect.left = left
                }
                else -> {
                    outRect.right = right
                }
            }
            isBottomRow -> when {
                !layoutManager.reverseLayout -> {
                    outRect.right = right
                }
                else -> {
                    outRect.left = left
                }
            }
        }
    }

    /**
     * Vertically, spans map to left/right and lines to top/bottom. reverseLayout flips only the
     * line insets.
     */
    private fun applyVerticalOffsets(
        outRect: Rect,
        position: Int,
        itemCount: Int,
        spanCount: Int,
        spanIndex: Int,
        spanSize: Int,
    ) {
        val isTopRowBasedOnIndex = position <= spanIndex
        val isBottomRowBasedOnIndex =
            position + (spanCount - spanIndex - spanSize) >= itemCount - 1
        val isTopRow = isTopRowBasedOnIndex
        val isBottomRow = isBottomRowBasedOnIndex

        if (spanIndex == 0) {
            outRect.left = left
        }

        if (spanIndex + spanSize >= spanCount) {
            outRect.right = right
        }

        when {
            isTopRow -> when {
                !layoutManager.reverseLayout -> {
                    outRect.top = top
                }
                else -> {
                    outRect.bottom = bottom
                }
            }
            isBottomRow -> when {
                !layoutManager.reverseLayout -> {
                    outRect.bottom = bottom
                }
                else -> {
                    outRect.top = top
                }
            }
        }
    }
}
