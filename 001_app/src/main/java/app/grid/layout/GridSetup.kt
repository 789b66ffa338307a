/*
 * Configures RecyclerViews as grids. The public vertical and horizontal helpers fill in dimension
 * and span-count defaults and funnel into one private routine, which installs a GridLayoutManager,
 * the outer padding and the spacing decorations. A separate helper reports large vertical scroll
 * steps to a view model as highlighting visibility.
 */
package app.grid.layout

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.VideoDetailViewModel
import app.res.DimenRes
import app.ui.ext.getDimensionOffset
import de.dradefen.dalletec.R
import res.DimenResources
import ui.recycler.spacing.GridSpanSpacingDecoration
import kotlin.math.abs
import kotlin.math.max

object GridSetup {

    fun RecyclerView.setupVerticalGrid(
        spanCount: Int,
        horizontalSpacing: Int = getDimensionOffset(DimenRes.grid_vertical_spacing),
        verticalSpacing: Int = getDimensionOffset(DimenRes.grid_horizontal_spacing),
        paddingHorizontal: Int = getDimensionOffset(DimenRes.grid_padding_horizontal),
        recycleChildrenOnDetach: Boolean = true
    ) {
        setupGrid(
            orientation = GridLayoutManager.VERTICAL,
            spanCount = spanCount,
            horizontalSpacing = horizontalSpacing,
            verticalSpacing = verticalSpacing,
            paddingHorizontal = paddingHorizontal,
            recycleChildrenOnDetach = recycleChildrenOnDetach
        )
    }

    fun RecyclerView.setupHorizontalGrid(
        horizontalSpacing: Int = getDimensionOffset(DimenRes.grid_vertical_spacing),
        paddingHorizontal: Int = getDimensionOffset(DimenRes.grid_padding_horizontal),
        recycleChildrenOnDetach: Boolean = true
    ) {
        // A horizontal grid is a single span with no vertical spacing, so GridItemDecoration
        // places every item in one row.
        setupGrid(
            orientation = GridLayoutManager.HORIZONTAL,
            spanCount = 1,
            horizontalSpacing = horizontalSpacing,
            verticalSpacing = 0,
            paddingHorizontal = paddingHorizontal,
            recycleChildrenOnDetach = recycleChildrenOnDetach
        )
    }

    /**
     * The span count defaults to the grid_span_count integer resource, and all spacing values come
     * from the extension's defaults.
     */
    fun setupVerticalGrid(
        recyclerView: RecyclerView,
        spanCount: Int = recyclerView.resources.getInteger(R.integer.grid_span_count)
    ) = recyclerView.setupVerticalGrid(spanCount)

    fun setupHorizontalGrid(
        recyclerView: RecyclerView,
        horizontalSpacing: Int = recyclerView.getDimensionOffset(DimenRes.grid_vertical_spacing)
    ) = recyclerView.setupHorizontalGrid(horizontalSpacing)

    private fun RecyclerView.setupGrid(
        orientation: Int,
        spanCount: Int,
        horizontalSpacing: Int,
        verticalSpacing: Int,
        paddingHorizontal: Int,
        recycleChildrenOnDetach: Boolean
    ) {
        val ctx = this.context
        val layoutManager = GridLayoutManager(ctx, spanCount, orientation, false).apply {
            this.recycleChildrenOnDetach = recycleChildrenOnDetach
        }

        this.layoutManager = layoutManager

        // GridItemDecoration already gives the first and last columns the full horizontalSpacing
        // on their outer edge, so only the remainder is applied here: padding 48 and spacing 16
        // give 32, for 48 in total, and a spacing larger than the padding clamps to 0.
        val padding = max(paddingHorizontal - horizontalSpacing, 0)
        if (orientation == GridLayoutManager.HORIZONTAL) {
            // Horizontal grids take the outer padding through a GridSpanSpacingDecoration instead
            // of view padding.
            val horizontalSpacingDecoration =
                GridSpanSpacingDecoration(padding, 0, padding, 0, layoutManager)
            addItemDecoration(horizontalSpacingDecoration)
        } else {
            setPadding(padding, 0, padding, 0)
        }

        addItemDecoration(
            GridItemDecoration(
                horizontalSpacing = horizontalSpacing,
                verticalSpacing = verticalSpacing,
                gridLayoutManager = layoutManager
            )
        )
        ViewCompat.setNestedScrollingEnabled(this, false)
        // A zero change duration makes item change animations finish immediately.
        this.itemAnimator?.changeDuration = 0
    }

    fun attachScrollListener(recyclerView: RecyclerView, mainViewModel: VideoDetailViewModel) {
        val threshold = recyclerView.resources.getDimensionPixelOffset(DimenResources.scroll_threshold)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only steps larger than the threshold pixel offset count, in either direction. A
                // negative dy (scrolling back toward the start) shows highlighting and a positive
                // dy hides it, so with threshold 10, dy -15 shows, dy 25 hides and dy 5 changes
                // nothing.
                if (abs(dy) > threshold) {
                    mainViewModel.setHighlightingVisible(dy < 0)
                }
            }
        })
    }
}
