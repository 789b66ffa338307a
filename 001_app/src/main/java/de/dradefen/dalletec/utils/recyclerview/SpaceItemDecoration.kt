/*
 * Adds spacing around RecyclerView items, but computes offsets only when the layout manager is a
 * GridLayoutManager; with any other layout manager, the offsets from the base class stay as they
 * are. The three paddings are dimension resource ids that are resolved to pixels on every call,
 * and 0 means no padding. A DecorationLookup, which only the secondary constructor sets, can skip
 * decoration for single adapter positions.
 */
package de.dradefen.dalletec.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    @DimenRes private val padding: Int,
    @DimenRes private val startPadding: Int = padding,
    @DimenRes private val endPadding: Int = padding,
    private val allSides: Boolean = true
) : RecyclerView.ItemDecoration() {

    private var decorationLookup: DecorationLookup? = null

    constructor(@DimenRes padding: Int, lookUp: DecorationLookup) : this(padding) {
        decorationLookup = lookUp
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val realPadding = if (padding != 0) view.context.resources.getDimensionPixelOffset(padding) else 0
        val realStartPadding = if (startPadding != 0) view.context.resources.getDimensionPixelOffset(startPadding) else 0
        val realEndPadding = if (endPadding != 0) view.context.resources.getDimensionPixelOffset(endPadding) else 0

        val layoutManager = parent.layoutManager!!
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams

        // Views with no adapter position, or an empty adapter, get no offsets.
        if (layoutParams.viewAdapterPosition == RecyclerView.NO_POSITION || layoutManager.itemCount == 0)
            return

        //don't apply any decoration if the lookup rejects this position
        if (decorationLookup?.shouldApplyDecoration(layoutParams.viewAdapterPosition) == false)
            return

        if (layoutManager is GridLayoutManager) {
            applyGridLayoutManager(outRect, view, realPadding, realStartPadding, realEndPadding, layoutManager)
        }
    }

    private fun applyGridLayoutManager(
        outRect: Rect,
        view: View,
        padding: Int,
        startPadding: Int,
        endPadding: Int,
        layoutManager: GridLayoutManager
    ) {
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams

        // Positions are counted in units of this item's span size: with 4 spans and span size 2,
        // spanCount becomes 2 and spanIndex 0 or 1.
        val spanSize = layoutParams.spanSize.toFloat()
        val spanCount = layoutManager.spanCount / spanSize
        val spanIndex = layoutParams.spanIndex / spanSize
        // Inner gaps are split so two neighbours together add up to one padding: with 3 columns
        // and padding 30, column 0 gets right 30*(1/3)=10 and column 1 gets left 30*(2/3)=20. The
        // outer edges use the start and end paddings instead.
        outRect.left = if (spanIndex == 0f) startPadding else (padding.toFloat() * ((spanCount - spanIndex) / spanCount)).toInt()
        outRect.right = if (spanIndex + 1 >= spanCount) endPadding else (padding.toFloat() * ((spanIndex + 1) / spanCount)).toInt()
        // Each row gets half a padding above and below, so two stacked rows share one full
        // padding; the first and last rows are doubled back below.
        outRect.top = padding / 2
        outRect.bottom = padding / 2

        //check if top column or bottom column
        val columns = (layoutManager.itemCount + spanCount.toInt() - 1) / spanCount.toInt()
        when (layoutParams.viewAdapterPosition / spanCount.toInt()) {
            0 -> {
                //top column
                outRect.top *= 2
            }
            //bottom column
            columns - 1 -> outRect.bottom *= 2
        }
    }

    /**
     * Returns false for adapter positions that should get no spacing at all.
     */
    interface DecorationLookup {
        fun shouldApplyDecoration(position: Int): Boolean
    }
}
