/*
 * Shows a profile page as a grid list whose span count comes from one of two integer resources,
 * chosen by whether a show list title is present. Item clicks go through an internal listener that
 * can swap the section type before forwarding to delegateClickHandler, while image requests pass
 * through unchanged. The adapter gets a content list delegate and a reload button delegate. On
 * every layout rebuild, the grid spacing decorations are removed and created again for the new
 * layout manager.
 */
package de.dradefen.dalletec.ui.profile.page

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.dradefen.dalletec.core.base.BaseARDListView
import de.dradefen.dalletec.core.base.recyclerview.NotifyingGridLayoutManager
import de.dradefen.dalletec.tracking.events.PageImpressionEvent
import de.dradefen.dalletec.ui.main.MainViewModel
import adapter.ItemAdapter
import button.ButtonAdapterFactory
import item.ListItem
import recycler.RecyclerViewHelper
import list.ListAdapterFactory
import base.HostFragment
import click.ItemClickHandler
import content.ContentItem
import content.ContentSection
import decoration.GridSpacingDecoration
import decoration.ItemDecoration
import decoration.SpanCountProvider
import grid.GridItemDecoration
import dimension.DimensionUtils
import res.DimenRes
import res.IntegerRes

class ProfilePageListView(
    private val fragment: HostFragment,
    private val delegateClickHandler: ItemClickHandler,
    private val mainViewModel: MainViewModel,
    private val eventTracker: PageImpressionEvent,
    private val hasShowListTitle: Boolean,
) : BaseARDListView(fragment) {

    // The span count resource depends on whether the show list title is present.
    private fun spanCountRes(): Int =
        if (hasShowListTitle) IntegerRes.gridSpanCountWithShowList else IntegerRes.gridSpanCount

    /** Rebuilds the layout and re-adds the grid decorations. */
    override fun rebuildLayout() {
        // Decorations are cleared before the base rebuild because a fresh set is added afterwards,
        // and without clearing, spacing would stack up on each rebuild.
        getRecyclerView()?.let(RecyclerViewHelper::clearItemDecorations)
        super.rebuildLayout()
        // The layout manager is read after the base rebuild so the decorations bind to the new
        // one, and createItemDecorations casts it to GridLayoutManager.
        val lm = getRecyclerView()?.layoutManager!!
        createItemDecorations(lm).forEach { decoration -> getRecyclerView()?.addItemDecoration(decoration) }
    }

    // When set, replaces the section type passed on to the click handler.
    private var contentSectionType: ContentSection.Type? = null

    /**
     * The override takes effect on the next click, and passing null restores the type reported by
     * the adapter.
     */
    fun setContentSectionType(type: ContentSection.Type?) {
        contentSectionType = type
    }

    private val listItemListener = object : ListAdapterFactory.ListItemListener {
        override fun onItemClick(
            view: View,
            item: ContentItem,
            type: ContentSection.Type,
            callback: ((Int) -> Unit)?,
        ) {
            // For example, with an override set, every click reports that type whatever section
            // the item came from.
            val resolvedType = contentSectionType ?: type
            delegateClickHandler.onItemClick(view, item, resolvedType, callback)
        }

        override fun onItemImage(imageView: ImageView, item: ContentItem, imageUrl: String, width: Int, animate: Boolean) {
            delegateClickHandler.onItemImage(imageView, item, imageUrl, width, animate)
        }
    }

    /**
     * The list delegate is registered before the reload button delegate, and both report to the
     * same eventTracker.
     */
    override fun configureAdapter(adapter: ItemAdapter<ListItem>, recyclerView: RecyclerView) {
        adapter.add(
            ListAdapterFactory.create(
                listItemListener = listItemListener,
                mainViewModel = mainViewModel,
                tracker = eventTracker,
                isLoadingEnabled = true,
                isCompact = false,
            ),
        )
        adapter.add(
            ButtonAdapterFactory.create(
                clickHandler = delegateClickHandler,
                showReloadButton = true,
                tracker = eventTracker,
            ),
        )
    }

    /**
     * The span count is read once, when the layout manager is created, so a change in the resource
     * needs a layout rebuild to apply.
     */
    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager =
        NotifyingGridLayoutManager(
            context = context,
            spanCount = context.resources.getInteger(spanCountRes()),
        )

    override fun createItemDecorations(layoutManager: RecyclerView.LayoutManager): List<ItemDecoration> {
        val xDp = DimensionUtils.getDimensionPixelSize(fragment, DimenRes.gridSpacingHorizontal)
        val yDp = DimensionUtils.getDimensionPixelSize(fragment, DimenRes.gridSpacingVertical)
        // Outer spacing is the gutter minus the horizontal spacing, never negative.
        val extraTrailingDp = (DimensionUtils.getDimensionPixelSize(fragment, DimenRes.gridGutter) - xDp).coerceAtLeast(0)
        return listOf(
            GridItemDecoration(xDp, yDp, layoutManager as GridLayoutManager),
            GridSpacingDecoration(
                extraTrailingDp, yDp,
                endSpace = extraTrailingDp,
                bottomSpace = yDp,
                spanCountProvider = object : SpanCountProvider {
                    // Unlike the layout manager, the provider reads the resource on every call, so
                    // it follows the fragment's current resources.
                    override fun getSpanCount(): Int =
                        fragment.resources.getInteger(spanCountRes())
                }
            )
        )
    }
}
