/*
 * Builds the view-based navigation row: a themed RecyclerView with a horizontal grid, whose inner
 * adapter shows the PageModels of a NavigationWidgetGroup through TeaserDelegate. Teaser clicks go
 * through one NavigationClickHandler to the ItemActionHandler. bind sets the row's accessibility
 * description, and bindNestedItems fills the inner adapter. Both cast to NavigationWidgetGroup, so
 * they rely on isForItem having matched first.
 */
package app.ui.highlights

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerBinding
import de.fennevik.core.extensions.getPixels
import app.grid.layout.GridSetup
import app.mainlist.ItemActionHandler
import app.menu.SecondaryMenuSection as NavigationWidgetGroup
import app.res.DimenIds
import app.res.LayoutIds
import de.dradefen.dalletec.tracking.events.TeaserTracker
import teaser.tracking.NestedScrollViewHolder
import teaser.tracking.SectionListAdapter
import teaser.tracking.SectionViewHolderFactory

class NavigationWidgetDelegate(
    private val themeResId: Int,
    delegateClickHandler: ItemActionHandler,
    private val eventTracker: TeaserTracker
) :
    SectionViewHolderFactory(LayoutIds.navigationWidget) {

    /**
     * Created once per delegate, so every row view holder it creates shares this handler.
     */
    private val navigationClickHandler: NavigationClickHandler =
        NavigationClickHandler(delegateClickHandler)

    inner class NavigationWidgetViewHolder(view: View) : NestedScrollViewHolder(view, scrollState, recycledViewPool) {
        private val binding: RecyclerBinding

        // Each view holder owns a separate adapter, and its only section claims PageModel items
        // alone.
        private val adapter = SectionListAdapter().apply {
            addSection(TeaserDelegate(themeResId, navigationClickHandler, eventTracker))
        }

        init {
            binding = RecyclerBinding.bind(view)

            val recyclerView = binding.list
            // The grid padding is read from the navigationWidgetPadding dimension and converted to
            // pixels through the RecyclerView.
            GridSetup.setupHorizontalGrid(
                recyclerView,
                recyclerView.getPixels(DimenIds.navigationWidgetPadding)
            )
        }

        override fun bind(item: Any) {
            bindItem(item as NavigationWidgetGroup)
        }

        override fun getAdapter(): RecyclerView.Adapter<*> = adapter

        override fun getRecyclerView(): RecyclerView = binding.list

        override fun bindNestedItems(item: Any) {
            bindNavigationItems(item as NavigationWidgetGroup)
        }

        fun bindItem(item: NavigationWidgetGroup) {
            super.bind(item)
            // The group title also serves as the accessibility description of the whole row.
            itemView.contentDescription = item.title
        }

        fun bindNavigationItems(item: NavigationWidgetGroup) {
            // The whole item list is passed in, but only PageModel entries have a section in this
            // adapter.
            adapter.setItems(item.items, false)
        }
    }

    override fun inflateView(parent: ViewGroup, layoutRes: Int): View {
        // Wrapping the parent context applies themeResId to this layout alone and leaves the
        // parent's theme unchanged.
        val contextThemeWrapper = ContextThemeWrapper(parent.context, themeResId)
        return LayoutInflater.from(contextThemeWrapper).inflate(layoutRes, parent, false)
    }

    override fun isForItem(item: Any): Boolean = item is NavigationWidgetGroup

    override fun createSectionViewHolder(view: View): NavigationWidgetViewHolder = NavigationWidgetViewHolder(view)
}
