package scrolling

import androidx.recyclerview.widget.RecyclerView
import app.main.VideoDetailViewModel

/** Shows the profile highlighting in the toolbar while a list is scrolled to its top, and hides it once the list moves up. */
object ToolbarScrollHelper {
    fun attachScrollListener(recyclerView: RecyclerView, viewModel: VideoDetailViewModel) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                viewModel.setHighlightingVisible(!recyclerView.canScrollVertically(-1))
            }
        })
    }
}
