package teaser.tracking

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The positions of a list that teaser tracking looks at. */
object TrackingItemMapper {

    /** The positions the list shows (at least partly); empty when nothing is laid out. */
    fun getVisibleRange(recyclerView: RecyclerView): IntRange {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return IntRange.EMPTY
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return IntRange.EMPTY
        return first..layoutManager.findLastVisibleItemPosition()
    }
}
