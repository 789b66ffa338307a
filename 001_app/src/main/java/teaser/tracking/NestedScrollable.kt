package teaser.tracking

import androidx.recyclerview.widget.RecyclerView

/** A row with its own nested list; the tracker follows that list's scrolling once enabled. */
interface NestedScrollable {
    val isNestedScrollEnabled: Boolean

    fun getRecyclerView(): RecyclerView

    fun setNestedScrollEnabled(enabled: Boolean)
}
