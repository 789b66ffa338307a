/*
 * Spaces grid items so the outer edges get the full padding and each gap between neighbours adds
 * up to the same padding. An item's column is its adapter position modulo the provider's column
 * count, and its row is the integer quotient. The orientation picks which axis the columns lie
 * across.
 */
package de.fennevik.core.recyclerview.decorators

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

/**
 * @param padding set to 0 for no padding.
 */
class GridDecoration(
    @DimenRes private val padding: Int,
    private val columnProvider: ColumnProvider,
    private val orientation: Int = RecyclerView.VERTICAL
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so an item without an adapter position, or any item in an
        // empty list, gets no offsets.
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager!!
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val pos = layoutParams.viewAdapterPosition
        val itemCount = layoutManager.itemCount
        // Skip items without an adapter position
        if (pos != RecyclerView.NO_POSITION && itemCount != 0) {
            val paddingDimen = if (padding != 0) {
                view.context.resources.getDimensionPixelOffset(padding)
            } else 0
            val columnCount = columnProvider.getNumberOfColumns().toFloat()
            val columnPosition = pos.toFloat() % columnCount
            val rowPosition = pos.toFloat() / columnCount
            // With 7 items in 3 columns, this is ceil(7/3) = 3 rows.
            val rowCount = ceil(itemCount / columnCount.toDouble()).toInt()
            // Edge shares shift across the columns so that neighbours sum to the padding. With 3
            // columns and padding 30, the columns get left/right 30/10, 20/20 and 10/30, leaving
            // gaps of 30.
            val left: Float = paddingDimen * ((columnCount - columnPosition) / columnCount)
            val right: Float = paddingDimen * ((columnPosition + 1) / columnCount)
            if (this.orientation == RecyclerView.VERTICAL) {
                outRect.left = left.toInt()
                outRect.right = right.toInt()
                // Row 0 is matched first, so a single-row grid gets full padding at both ends.
                // Inner row edges get half the padding, so adjacent rows sum to the full padding.
                when (rowPosition.toInt()) {
                    0 -> {
                        outRect.top = paddingDimen
                        outRect.bottom = if (rowCount > 1) paddingDimen / 2 else paddingDimen
                    }
                    rowCount - 1 -> {
                        outRect.top = paddingDimen / 2
                        outRect.bottom = paddingDimen
                    }
                    else -> {
                        outRect.top = paddingDimen / 2
                        outRect.bottom = paddingDimen / 2
                    }
                }
            } else {
                // Horizontal grids swap axes: the column shares go to top and bottom, and the row
                // padding goes to left and right.
                outRect.top = left.toInt()
                outRect.bottom = right.toInt()
                when (rowPosition.toInt()) {
                    0 -> {
                        outRect.left = paddingDimen
                        outRect.right = if (rowCount > 1) paddingDimen / 2 else paddingDimen
                    }
                    rowCount - 1 -> {
                        outRect.left = paddingDimen / 2
                        outRect.right = paddingDimen
                    }
                    else -> {
                        outRect.left = paddingDimen / 2
                        outRect.right = paddingDimen / 2
                    }
                }
            }
        }
    }
}
