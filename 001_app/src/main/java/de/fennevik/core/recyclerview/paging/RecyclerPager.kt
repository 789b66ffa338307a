/*
 * Scroll listener that reports the visible item range as a Page to a listener, only when that
 * range differs from the last reported one.
 */
package de.fennevik.core.recyclerview.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerPager(
    private val pageListener: OnPageChangedListener,
    private val linearLayoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    /**
     * Starting at (0, 0) means an initial range of 0..0 is never reported.
     */
    private var page = Page(0, 0)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()

        // NO_POSITION appears when nothing is laid out, for example with an empty adapter.
        if (firstVisiblePosition == RecyclerView.NO_POSITION ||
            lastVisiblePosition == RecyclerView.NO_POSITION ||
            (firstVisiblePosition == this.page.firstVisiblePosition
                    && lastVisiblePosition == this.page.lastVisiblePosition)) {
            return
        }

        page = Page(firstVisiblePosition, lastVisiblePosition)

        pageListener.onPageChanged(page)
    }

    fun getCurrentPage(): Page = page

    data class Page(var firstVisiblePosition: Int, var lastVisiblePosition: Int)

    interface OnPageChangedListener {
        fun onPageChanged(page: Page)
    }
}
