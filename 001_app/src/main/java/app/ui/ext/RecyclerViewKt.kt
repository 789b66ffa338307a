/*
 * Scroll listeners for a RecyclerView: one calls back as the list nears its end for paging, the
 * other hides the keyboard when a scroll starts.
 */
package app.ui.ext

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Add Listener to hit when the end is reached.
 */
fun RecyclerView.addLoadMoreListener(
    layoutManager: LinearLayoutManager,
    paginationCount: Int,
    onHitNext: () -> Unit
) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only vertical movement counts; calls with dy of 0, such as after a layout pass, are
            // ignored.
            if (dy == 0) return

            val itemCount = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            // With 20 items and paginationCount 5, this fires once the last visible position
            // reaches 15, and again on each later scroll event in that range; lists of 4 or fewer
            // items never trigger it.
            if (itemCount > 4 && lastVisibleItem >= itemCount - paginationCount) {
                onHitNext()
            }
        }
    })
}

fun RecyclerView.hideKeyboardOnScroll() {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        private var lastScrollState = RecyclerView.SCROLL_STATE_IDLE

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only the change from idle to dragging or settling hides the keyboard, so one gesture
            // hides it once.
            if (newState != RecyclerView.SCROLL_STATE_IDLE && lastScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                context.hideKeyboard()
            }

            lastScrollState = newState
        }
    })
}
