/*
 * Applies outer-edge insets to a grid whose span count comes from spanProvider, using only the
 * adapter position and not layout params. getItemOffsets derives the column, row and line count,
 * then the helper for the configured orientation sets column insets on the cross axis and line
 * insets on the main axis. Under reverseLayout, the main-axis insets are swapped.
 */
package ui.recycler.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

/**
 * Configures the spacing of each item as specified by the [spanProvider].
 * The [left], [top], [right], and [bottom] are the spacing added at the respective direction.
 * For example, if the spacing for top is set to 5 then each item that is the first in a column
 * will have 5 pixels of spacing at the top.
 */
class ItemSpacingDecoration(
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0,
    private val spanProvider: SpanCountProvider,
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
        // Each item is treated as filling one span. A zero span count makes the Int modulo throw
        // ArithmeticException.
        val spanCount = spanProvider.spanCount()
        val column = position % spanCount
        // With 3 spans and 7 items, ceil(7 / 3) gives 3 lines, and position 6 falls in column 0 of
        // row 2, the last line.
        val lineCount =
            ceil(layoutManager.itemCount.toDouble() / spanCount).toInt()
        val row = position / spanCount

        // Any orientation other than VERTICAL is handled as horizontal.
        when (orientation) {
            RecyclerView.VERTICAL -> {
                applyVertical(outRect, spanCount, column, lineCount, row)
            }
            else -> {
                applyHorizontal(outRect, spanCount, column, lineCount, row)
            }
        }
    }

    private fun applyHorizontal(
        outRect: Rect,
        spanCount: Int,
        column: Int,
        lineCount: Int,
        row: Int,
    ) {
        if (column == 0) {
            outRect.top = top
        }
        if (column == spanCount - 1) {
            outRect.bottom = bottom
        }
        // The row checks are separate ifs, so a single-line list gives its items both main-axis
        // insets.
        if (row == 0) {
            if (!reverseLayout) {
                outRect.left = left
            } else {
                outRect.right = right
            }
        }
        if (row == lineCount - 1) {
            if (!reverseLayout) {
                outRect.right = right
            } else {
                outRect.left = left
            }
        }
    }

    /**
     * Only column spanCount - 1 gets the right inset, so a short final row leaves its last item
     * without one.
     */
    private fun applyVertical(
        outRect: Rect,
        spanCount: Int,
        column: Int,
        lineCount: Int,
        row: Int,
    ) {
        if (column == 0) {
            outRect.left = left
        }
        if (column == spanCount - 1) {
            outRect.right = right
        }
        if (row == 0) {
            if (!reverseLayout) {
                outRect.top = top
            } else {
                outRect.bottom = bottom
            }
        }
        if (row == lineCount - 1) {
            if (!reverseLayout) {
                outRect.bottom = bottom
            } else {
                outRect.top = top
            }
        }
    }

    companion object ItemSpacingCompanion
}
