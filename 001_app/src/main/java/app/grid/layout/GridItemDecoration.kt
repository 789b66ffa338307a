/*
 * Computes per-item spacing for a GridLayoutManager. Each item's column and row come from its
 * position, and the horizontal gap is split between neighbouring items in proportion to the
 * column. Vertical gaps are halved between rows, with none above the first row or below the last.
 */
package app.grid.layout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.spacing.ItemOffsetDecoration
import ui.recycler.spacing.ItemSelector
import kotlin.math.ceil

class GridItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private var gridLayoutManager: GridLayoutManager,
    itemSelector: ItemSelector? = null
) : ItemOffsetDecoration(itemSelector) {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        position: Int,
        parent: RecyclerView,
        state: RecyclerView.State,
        layoutManager: RecyclerView.LayoutManager
    ) {
        // vertical grids divide by the span count, horizontal ones by the item count
        val divisor = when (gridLayoutManager.orientation) {
            // A horizontal grid divides by the item count, so every item lands in row 0 and there
            // is only one row.
            GridLayoutManager.VERTICAL -> gridLayoutManager.spanCount
            else -> layoutManager.itemCount
        }

        val column = position % divisor
        val numberOfRows: Int =
            ceil(layoutManager.itemCount.toDouble() / divisor).toInt()
        val row = position / divisor

        outRect.apply {
            // Left shrinks and right grows with the column, so adjoining edges sum to the full
            // spacing and both outer edges get it whole: spanCount 3 and spacing 30 give column 0
            // left 30 and right 10, column 1 20/20, and column 2 10/30.
            left = (horizontalSpacing * ((divisor - column.toFloat()) / divisor.toFloat())).toInt()
            right = (horizontalSpacing * ((column + 1).toFloat() / divisor.toFloat())).toInt()
            when (row) {
                // A single row also matches the last-row case, but this branch is checked first,
                // so it gets no vertical offsets.
                0 -> {
                    top = 0
                    bottom = when (numberOfRows > 1) {
                        true -> verticalSpacing / 2
                        else -> 0
                    }
                }

                numberOfRows - 1 -> {
                    top = verticalSpacing / 2
                    bottom = 0
                }

                else -> {
                    top = verticalSpacing / 2
                    bottom = verticalSpacing / 2
                }
            }
        }
    }
}
