/*
 * Lets subclasses fill the page's list by overriding attachAdapterItems, which bindAdapter
 * forwards to. It adds no item decorations of its own.
 */
package de.dradefen.dalletec.views

import androidx.recyclerview.widget.RecyclerView
import app.model.content.TeaserTrackingBase
import app.ui.base.BaseFragment
import app.ui.base.RecyclerListAdapter
import list.adapter.ItemAdapter

/** A page's teaser list whose items are added by [attachAdapterItems]; clicks go to a [GridItemListener]. */
abstract class BaseGridController(fragment: BaseFragment) : RecyclerListAdapter(fragment) {

    interface GridItemListener {
        fun onItemClicked(item: TeaserTrackingBase, teaserPosition: Int = RecyclerView.NO_POSITION, userAction: Boolean = true)
    }

    /**
     * Adds nothing by default, so a subclass that does not override it binds no items.
     */
    open fun attachAdapterItems(adapter: ItemAdapter, recyclerView: RecyclerView) {}

    override fun bindAdapter(adapter: ItemAdapter, recyclerView: RecyclerView) = attachAdapterItems(adapter, recyclerView)

    /**
     * Empty, so the grid draws no dividers or spacing of its own between teasers.
     */
    override fun createItemDecorations(layoutManager: RecyclerView.LayoutManager): List<RecyclerView.ItemDecoration?> = emptyList()
}
