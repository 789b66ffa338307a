/*
 * Static helpers for RecyclerViews and their item views: one links vertical scroll deltas to the
 * bottom bar through the main view model, one sets up a horizontal list placed inside another
 * scrolling list, and two animate an item view. animateOnAttach shrinks and fades a view and then
 * animates it back to full size and opacity. animateOnDetach cancels that animation and restores
 * full scale and alpha, so a reused view is shown at normal size.
 */
package de.dradefen.dalletec.utils.recyclerview

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.fennevik.core.recyclerview.decorators.LinearDecoration
import de.dradefen.dalletec.R
import de.dradefen.dalletec.ui.main.MainViewModel
import kotlin.math.abs

class RecyclerViewUtils {

    companion object {
        fun applyScrollListenerForBottomNavigation(recyclerView: RecyclerView, mainViewModel: MainViewModel) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    //show/hide on scroll threshold
                    if (abs(dy) > recyclerView.resources.getDimensionPixelOffset(de.dradefen.dalletec.R.dimen.hide_bottombar_scroll_threshold)) {
                        // Scrolling up (negative dy) shows the bar and scrolling down hides it;
                        // deltas at or below the dimension's pixel value change nothing, so small
                        // movements keep the current state.
                        mainViewModel.showBottomBar(dy < 0)
                    }
                }
            })
        }

        @JvmOverloads
        fun setupNestedRecyclerView(recyclerView: RecyclerView, enableChangeAnimation: Boolean = false) {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.addItemDecoration(LinearDecoration(R.dimen.material_medium_padding, 0))
            // With nested scrolling off, this list does not dispatch nested scroll events to its
            // parent.
            ViewCompat.setNestedScrollingEnabled(recyclerView, false)
            // A zero change duration makes item updates swap at once instead of cross-fading.
            if (!enableChangeAnimation) {
                (recyclerView.itemAnimator)?.changeDuration = 0
            }
        }

        fun animateOnAttach(view: View) {
            view.scaleY = 0.8f
            view.scaleX = view.scaleY
            view.alpha = 0.1f
            // The view grows from 0.8 scale and 0.1 alpha to full over 200 ms, slowing toward the
            // end.
            with(view.animate()) {
                scaleX(1f)
                scaleY(1f)
                alpha(1f)
                interpolator = DecelerateInterpolator()
                duration = 200.toLong()
            }
        }

        fun animateOnDetach(view: View) {
            view.scaleX = 1f
            view.scaleY = 1f
            view.alpha = 1f
            view.animate().cancel()
        }

    }
}
