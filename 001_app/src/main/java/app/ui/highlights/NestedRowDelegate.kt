/*
 * Shows a ContentNavigatorGroup as a themed horizontal row of text items. Each view holder finds
 * its RecyclerView by id and attaches its own SectionListAdapter, which holds one
 * TextItemDelegate, and clicks go straight to eventListener. bind sets the accessibility
 * description from the group title, and bindNestedItems loads the group's items into the inner
 * adapter.
 */
package app.ui.highlights

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.grid.layout.GridSetup
import app.navigation3.ContentNavigatorGroup
import app.res.LayoutIds
import app.res.ViewIds
import teaser.tracking.NestedScrollViewHolder
import teaser.tracking.SectionListAdapter
import teaser.tracking.SectionViewHolderFactory

class NestedRowDelegate(
    private val eventListener: TextItemDelegate.ItemClickListener,
    private val themeResId: Int
) :
    SectionViewHolderFactory(LayoutIds.navigationNestedRow) {
    inner class NestedRowViewHolder(view: View) : NestedScrollViewHolder(view, scrollState, recycledViewPool) {

        private val recyclerView: RecyclerView = view.findViewById(ViewIds.navigationRecyclerView)

        private val adapter = SectionListAdapter().apply {
            // TextItemDelegate gets its default theme here, so themeResId styles only the outer
            // row layout.
            addSection(TextItemDelegate(eventListener))
        }

        init {
            // The adapter is attached directly in init, and the grid is set up without an explicit
            // padding value.
            recyclerView.adapter = adapter
            GridSetup.setupHorizontalGrid(recyclerView)
        }

        override fun bind(item: Any) {
            bindItem(item as ContentNavigatorGroup)
        }

        override fun getAdapter(): RecyclerView.Adapter<*> = adapter

        override fun getRecyclerView(): RecyclerView = recyclerView

        override fun bindNestedItems(item: Any) {
            // The cast makes Kotlin choose the more specific ContentNavigatorGroup overload below,
            // so this call does not recurse into itself.
            bindNestedItems(item as ContentNavigatorGroup)
        }

        fun bindItem(item: ContentNavigatorGroup) {
            super.bind(item)
            itemView.contentDescription = item.title
        }

        fun bindNestedItems(item: ContentNavigatorGroup) {
            adapter.setItems(item.items, false)
        }
    }

    override fun inflateView(parent: ViewGroup, layoutRes: Int): View {
        val contextThemeWrapper = ContextThemeWrapper(parent.context, themeResId)
        return LayoutInflater.from(contextThemeWrapper).inflate(layoutRes, parent, false)
    }

    override fun isForItem(item: Any): Boolean = item is ContentNavigatorGroup

    override fun createSectionViewHolder(view: View): NestedRowViewHolder = NestedRowViewHolder(view)
}
