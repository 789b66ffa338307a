/*
 * Configures a grid RecyclerView of teaser and series items. It chooses the layout manager and
 * column count, registers two adapter delegates and builds spacing decorations. Teaser clicks pass
 * through adapterCallbacks to the ItemActionHandler. When a type has been set through
 * setSelectedType, that type replaces the popup's shelf type. rebuildLayout clears the old
 * decorations before the base rebuild and then adds fresh ones, so repeated rebuilds do not stack
 * offsets.
 */
package app.ralsano

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutConfig
import app.ui.base.BaseFragment
import app.ui.base.RecyclerListAdapter
import app.main.VideoDetailViewModel
import app.mainlist.ItemActionHandler
import app.model.playlist.ContentShelf
import app.model.playlist.VideoModel
import app.teaser.TeaserAdapter
import app.grid.layout.GridItemDecoration
import app.ui.buttons.SeriesAdapter
import ui.recycler.spacing.ItemOffsetDecoration
import ui.recycler.spacing.ItemSpacingDecoration
import ui.recycler.spacing.SpanCountProvider
import de.dradefen.dalletec.core.base.recyclerview.NotifyingGridLayoutManager
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import list.adapter.ItemAdapter
import res.clearItemDecorations
import res.ResourceIds

class TeaserGridView(
    private val fragment: BaseFragment,
    private val delegateClickHandler: ItemActionHandler,
    private val mainViewModel: VideoDetailViewModel,
    private val eventTracker: PianoEventTracker,
    private val isTablet: Boolean
) : RecyclerListAdapter(fragment) {

    /**
     * When null, popups use the type reported by the item's adapter.
     */
    private var selectedType: ContentShelf.ShelfType? = null

    private val adapterCallbacks = object : TeaserAdapter.TeaserClickListener {
        override fun onImageClicked(imageView: ImageView?, item: VideoModel, imageUrl: String, position: Int, animate: Boolean) {
            delegateClickHandler.onImageClicked(imageView, item, imageUrl, position, animate)
        }

        override fun onPopupRequested(view: View, item: VideoModel, type: ContentShelf.ShelfType, onResult: ((Int) -> Unit)?) {
            delegateClickHandler.onPopupRequested(view, item, selectedType ?: type, onResult)
        }
    }

    /**
     * Returns a resource id rather than a count; callers resolve it with getInteger.
     */
    private fun columnCount(): Int {
        return if (isTablet) LayoutConfig.wide_columns else LayoutConfig.columns
    }

    override fun rebuildLayout() {
        // Old decorations are removed first so that each rebuild leaves exactly one set.
        recyclerView?.clearItemDecorations()
        super.rebuildLayout()
        val layoutManager = recyclerView?.layoutManager
        // The !! requires the base rebuild to have set a layout manager.
        for (decoration in createItemDecorations(layoutManager!!)) {
            recyclerView?.addItemDecoration(decoration)
        }
    }

    fun setSelectedType(type: ContentShelf.ShelfType?) {
        selectedType = type
    }

    override fun bindAdapter(adapter: ItemAdapter, recyclerView: RecyclerView) {
        // Teaser items are always shown with the DOWNLOADS display type.
        adapter.addDelegate(
            TeaserAdapter.FACTORY.create(
                clickListener = adapterCallbacks,
                mainViewModel = mainViewModel,
                displayType = ContentShelf.ShelfType.DOWNLOADS,
                eventTracker = eventTracker
            )
        )
        adapter.addDelegate(SeriesAdapter.create(delegateClickHandler, eventTracker = eventTracker))
    }

    override fun createItemDecorations(layoutManager: RecyclerView.LayoutManager): List<ItemOffsetDecoration> {
        val itemOffset = fragment.resources.getDimensionPixelSize(ResourceIds.mini_sidebar_width)
        val topOffset = fragment.resources.getDimensionPixelSize(ResourceIds.ivTeaserMediumWidth)
        // The difference between the two dimensions, clamped at 0. For example, 80 and 64 px give
        // 16, while 50 and 64 give 0.
        val mBottomOffset = Math.max(fragment.resources.getDimensionPixelSize(ResourceIds.mini_sidebar_width_cast) - itemOffset, 0)
        // The cast throws unless the layout manager is a GridLayoutManager.
        return listOf(
            GridItemDecoration(itemOffset, topOffset, (layoutManager as GridLayoutManager)),
            ItemSpacingDecoration(mBottomOffset, topOffset, mBottomOffset, topOffset, object : SpanCountProvider {
                override fun spanCount(): Int {
                    // The span count is read again from resources on each call, so it follows the
                    // current configuration.
                    return fragment.resources.getInteger(columnCount())
                }
            })
        )
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // Uses the same column resource as spanCount so that the layout and the spacing decoration
        // agree.
        return NotifyingGridLayoutManager(context, context.resources.getInteger(columnCount()))
    }
}
