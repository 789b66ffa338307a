package ui.recycler.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** How far down a paged list the user has scrolled: the last visible position. */
data class PageProgress(val position: Int)

/** Tells its listener, on each scroll down, how far the list is shown; the listener decides whether to load the next page. */
class EndlessScrollListener(
    private val pageListener: PageListener,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    interface PageListener {
        fun onLoadPage(page: PageProgress)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) pageListener.onLoadPage(PageProgress(layoutManager.findLastVisibleItemPosition()))
    }
}
