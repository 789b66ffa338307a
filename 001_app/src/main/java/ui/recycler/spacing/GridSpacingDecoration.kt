/*
 * Computes item offsets for a RecyclerView laid out by a GridLayoutManager, all from one spacing
 * value. getItemOffsets reads span index and span size from the view's grid layout params, skips
 * views without an assigned span, and routes by orientation to applyOffsets. The two orientation
 * helpers differ only in the flag they pass. applyOffsets splits the cross axis by span fraction,
 * then sets the main axis by whether the item is in the first line, the last line or between,
 * mirrored under reverseLayout.
 */
package ui.recycler.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Configures the spacing of each item. The [spacing] is the spacing
 * added at each side of each item. For example, if the [spacing] is 10 the left/right or top/bottom
 * will have 5 pixels at each side for an overall combined spacing of 10.
 */
class GridSpacingDecoration(
    private val spacing: Int,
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
        // The cast throws ClassCastException when the view's layout params are not
        // GridLayoutManager.LayoutParams.
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val spanIndex: Int = layoutParams.spanIndex
        // Views whose span is not assigned yet return without any offsets set.
        if (spanIndex == GridLayoutManager.LayoutParams.INVALID_SPAN_ID) return
        // Item count comes from the layout manager passed per call, while span count, orientation
        // and reverseLayout come from the constructor's GridLayoutManager.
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

    private fun applyHorizontalOffsets(
        outRect: Rect,
        position: Int,
        itemCount: Int,
        spanCount: Int,
        spanIndex: Int,
        spanSize: Int,
    ) = applyOffsets(
        outRect,
        position,
        itemCount,
        spanCount,
        spanIndex,
        spanSize,
        false,
    )

    private fun applyVerticalOffsets(
        outRect: Rect,
        position: Int,
        itemCount: Int,
        spanCount: Int,
        spanIndex: Int,
        spanSize: Int,
    ) = applyOffsets(
        outRect,
        position,
        itemCount,
        spanCount,
        spanIndex,
        spanSize,
        true,
    )

    /**
     * verticalOrientation picks which Rect edges form the cross axis: left/right when true,
     * top/bottom when false.
     */
    private fun applyOffsets(
        outRect: Rect,
        position: Int,
        itemCount: Int,
        spanCount: Int,
        spanIndex: Int,
        spanSize: Int,
        verticalOrientation: Boolean,
    ) {
        // The leading share falls from 1 at the first span to 1/spanCount at the last, and the
        // trailing share grows with spanIndex + spanSize. With spacing 10 and 3 spans, spans 0, 1
        // and 2 get leading/trailing offsets of 10/3, 6/6 and 3/10, because toInt truncates.
        val spanHorizontalPercent = (spanCount - spanIndex).toFloat() / spanCount.toFloat()
        val spanRightPercent = (spanIndex + 1 + (spanSize - 1)).toFloat() / spanCount.toFloat()

        val spanHorizontalOffset =
            (spanHorizontalPercent * spacing).toInt()
        val spanRightOffset =
            (spanRightPercent * spacing).toInt()

        // First line means position <= spanIndex. Last line means adding the span slots still free
        // in the item's line reaches the final index. With 3 spans and 7 items, position 6 at span
        // 0 gives 6 + 2 >= 6 and counts as last. Position 5 at span 2 gives 5 + 0 < 6 and does
        // not.
        val isTopRowBasedOnIndex = position <= spanIndex
        val isBottomRowBasedOnIndex =
            position + (spanCount - spanIndex - spanSize) >= itemCount - 1
        // Inside the first-line branch, isDifferent is false only for a single-line grid, where
        // both main-axis edges get the full spacing.
        val isDifferent = isTopRowBasedOnIndex != isBottomRowBasedOnIndex
        val isTopRow = isTopRowBasedOnIndex
        val isBottomRow = isBottomRowBasedOnIndex

        if (verticalOrientation) {
            outRect.left = spanHorizontalOffset
            outRect.right = spanRightOffset
        } else {
            outRect.top = spanHorizontalOffset
            outRect.bottom = spanRightOffset
        }

        when {
            // With spacing 10, the first line gets 10 on its outer edge and 5 on its inner edge,
            // and middle lines get 5 on each side, so neighbouring lines end up 10 apart. An odd
            // spacing such as 11 gives 5 + 5 between lines. reverseLayout swaps which edge counts
            // as outer.
            isTopRow -> when {
                !layoutManager.reverseLayout -> {
                    if (verticalOrientation) {
                        outRect.top = spacing
                        if (isDifferent) {
                            outRect.bottom = spacing / 2
                        } else {
                            outRect.bottom = spacing
                        }
                    } else {
                        outRect.left = spacing
                        if (isDifferent) {
                            outRect.right = spacing / 2
                        } else {
                            outRect.right = spacing
                        }
                    }
                }
                else -> {
                    if (verticalOrientation) {
                        outRect.bottom = spacing
                        if (isDifferent) {
                            outRect.top = spacing / 2
                        } else {
                            outRect.top = spacing
                        }
                    } else {
                        outRect.right = spacing
                        if (isDifferent) {
                            outRect.left = spacing / 2
                        } else {
                            outRect.left = spacing
                        }
                    }
                }
            }
            // The last line mirrors the first, with half toward the previous line and full spacing
            // outside. It is reached only when the item is not also in the first line.
            isBottomRow -> when {
                !layoutManager.reverseLayout -> {
                    if (verticalOrientation) {
                        outRect.top = spacing / 2
                        outRect.bottom = spacing
                    } else {
                        outRect.left = spacing / 2
                        outRect.right = spacing
                    }
                }
                else -> {
                    if (verticalOrientation) {
                        outRect.top = spacing
                        outRect.bottom = spacing / 2
                    } else {
                        outRect.right = spacing / 2
                        outRect.left = spacing
                    }
                }
            }
            else -> {
                if (verticalOrientation) {
                    outRect.top = spacing / 2
                    outRect.bottom = spacing / 2
                } else {
                    outRect.left = spacing / 2
                    outRect.right = spacing / 2
                }
            }
        }
    }
}
