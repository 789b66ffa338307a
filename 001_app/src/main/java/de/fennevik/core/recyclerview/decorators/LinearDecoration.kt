/*
 * Spaces the items of a one-row or one-column list so that, with inverted off, both ends of the
 * list get the full padding and each gap between neighbours sums to it. Offsets along the scroll
 * axis depend on whether the item is first, last or in between. allSides adds full padding across
 * the other axis, and inverted swaps the full and half sides of the first and last items. An
 * optional lookup can leave chosen positions without offsets.
 */
package de.fennevik.core.recyclerview.decorators

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class LinearDecoration(
    @DimenRes private val padding: Int,
    private val orientation: Int = RecyclerView.VERTICAL,
    private val allSides: Boolean = true,
    private val inverted: Boolean = false,
    private val decorationLookup: DecorationLookup? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so skipped items and any sides not set below stay at 0.
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager!!
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val pos = layoutParams.viewAdapterPosition
        val itemCount = layoutManager.itemCount
        // Skip items without an adapter position
        if (pos != RecyclerView.NO_POSITION && itemCount != 0) {
            // When the lookup returns false, the method returns here and leaves every side at 0,
            // even if allSides is set.
            if (decorationLookup != null && !decorationLookup.shouldApplyDecoration(pos)) {
                return
            }
            val paddingDimen = if (padding != 0) {
                view.context.resources.getDimensionPixelOffset(padding)
            } else 0
            // This sets only the cross axis; the scroll-axis sides are assigned in every branch
            // below.
            if (allSides) {
                if (orientation == RecyclerView.VERTICAL) {
                    outRect.left = paddingDimen
                    outRect.right = paddingDimen
                } else {
                    outRect.top = paddingDimen
                    outRect.bottom = paddingDimen
                }
            }
            if (this.orientation == RecyclerView.HORIZONTAL) {
                when (pos) {
                    0 -> {
                        // Inverted puts the full padding on the right of the first item and on the
                        // left of the last item.
                        if (!inverted) {
                            outRect.left = paddingDimen
                            outRect.right = paddingDimen / 2
                        } else {
                            outRect.right = paddingDimen
                            outRect.left = paddingDimen / 2
                        }
                    }
                    itemCount - 1 -> {
                        if (!inverted) {
                            outRect.left = paddingDimen / 2
                            outRect.right = paddingDimen
                        } else {
                            outRect.left = paddingDimen
                            outRect.right = paddingDimen / 2
                        }
                    }
                    else -> {
                        outRect.right = paddingDimen / 2
                        outRect.left = paddingDimen / 2
                    }
                }
            } else {
                // With padding 16 and inverted off, the first item gets top 16 and bottom 8,
                // middle items get 8 and 8, and the last item gets top 8 and bottom 16, so every
                // gap is 16.
                when (pos) {
                    0 -> {
                        if (!inverted) {
                            outRect.bottom = paddingDimen / 2
                            outRect.top = paddingDimen
                        } else {
                            outRect.top = paddingDimen / 2
                            outRect.bottom = paddingDimen
                        }
                    }
                    itemCount - 1 -> {
                        if (!inverted) {
                            outRect.top = paddingDimen / 2
                            outRect.bottom = paddingDimen
                        } else {
                            outRect.bottom = paddingDimen / 2
                            outRect.top = paddingDimen
                        }
                    }
                    else -> {
                        outRect.bottom = paddingDimen / 2
                        outRect.top = paddingDimen / 2
                    }
                }
            }
        }
    }
}
