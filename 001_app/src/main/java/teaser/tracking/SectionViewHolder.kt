package teaser.tracking

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder of one section row. The factory that created it binds each item through [bind].
 */
open class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var item: Any? = null
        private set

    /** The index of the section (widget) that this row shows, set by the teaser tracking. */
    var sectionIndex: Int = 0

    /** The channel of the page that this row is on, set by the teaser tracking. */
    var sectionTag: String? = null

    @Suppress("UNCHECKED_CAST")
    @JvmName("getItemAs")
    fun <T> getItem(): T? = item as T?

    open fun bind(item: Any) {
        this.item = item
    }

    /** Runs after each bind. */
    open fun onBind() {}

    /** The factory binds through this; by default it is [bind]. */
    open fun bindItem(item: Any) {
        bind(item)
    }

    /** A partial update (the item came with payloads); by default a full bind. */
    open fun refreshItem(item: Any) {
        bindItem(item)
    }

    open fun bindWithPayloads(item: Any, payloads: List<Any>) {
        refreshItem(item)
    }

    /** Runs once per holder, after inflation and before any bind. */
    open fun onCreated() {}

    /** Runs once per holder, after [onCreated]: sets the click listeners. */
    open fun attachListeners() {}

    open fun onViewAttached() {}

    open fun onViewDetached() {}

    /** Runs when the holder's item goes, before [recycle]. */
    open fun unbind() {}

    open fun recycle() {}
}
