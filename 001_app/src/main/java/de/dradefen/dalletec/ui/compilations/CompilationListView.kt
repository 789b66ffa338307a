/*
 * Builds the compilation list as a grid. The layout manager takes its column count from the span
 * count resource, items get spacing decorations, and a paging scroll listener is attached once the
 * RecyclerView is bound. Every adapter delegate shares one click handler and the fragment's
 * adapter lifecycle owner. createLayoutManager must run before rebuildLayout, because
 * rebuildLayout writes to the lateinit layoutManager that createLayoutManager sets.
 */
package de.dradefen.dalletec.ui.compilations

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dialogs.DialogManager
import buttons.ButtonAdapterFactory
import listpage.BaseListFragment
import listpage.HeaderCell
import de.dradefen.dalletec.core.base.BaseARDListView
import de.dradefen.dalletec.core.base.recyclerview.NotifyingGridLayoutManager
import de.dradefen.dalletec.downloads.DownloadButtonViewModel
import de.dradefen.dalletec.ui.main.MainViewModel
import errors.ErrorAdapterFactory
import loading.LoadingAdapterFactory
import footer.FooterAdapterFactory
import lists.ListAdapterFactory
import clicks.ItemClickHandler
import decoration.SpacingItemDecoration
import cells.CellAdapter
import components.ComponentFactory
import paging.PageScrollListener
import divider.DividerAdapterFactory
import header.HeaderAdapterFactory
import dimensions.DimensionUtils
import resources.DimenRes
import resources.IdRes
import resources.IntegerRes
import download.DownloadHandler
import items.ListItem

class CompilationListView(
    private val fragment: BaseListFragment,
    private val viewModel: MainViewModel,
    private val pageListener: PageScrollListener.Listener,
    downloadHandler: DownloadHandler?,
    downloadButtonViewModel: DownloadButtonViewModel?,
    dialogManager: DialogManager?
) : BaseARDListView(fragment) {

    /**
     * Set only in createLayoutManager; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: NotifyingGridLayoutManager

    /**
     * One handler shared by every adapter added in configureAdapter; the download handler,
     * download button view model and dialog manager are passed through as given, including null.
     */
    private val itemClickHandler = ItemClickHandler(
        fragment,
        viewModel,
        downloadHandler = downloadHandler,
        downloadButtonViewModel = downloadButtonViewModel,
        dialogManager = dialogManager
    )

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // The cast holds for the grid manager created below, since GridLayoutManager extends
        // LinearLayoutManager; any other manager type would throw ClassCastException here.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val pageScrollListener = PageScrollListener(pageListener, linearLayoutManager)

        recyclerView.addOnScrollListener(pageScrollListener)
    }

    override fun submitList(list: List<ListItem>, appendItems: Boolean, animated: Boolean) {
        setItems(list)

        // the small layout always uses a DefaultItemAnimator
        val recyclerView = recyclerView
        // The local copy lets the mutable property be smart-cast to non-null. The animator is
        // replaced only when it is not already a DefaultItemAnimator, so an existing one is kept.
        if (recyclerView != null && !isLargeLayout) {
            if (recyclerView.itemAnimator !is DefaultItemAnimator) {
                recyclerView.itemAnimator = DefaultItemAnimator()
            }
        }
        super.submitList(list, appendItems, animated)
    }

    override fun rebuildLayout() {
        super.rebuildLayout()

        val recyclerView = recyclerView ?: return
        // Re-reads the span count so the grid's column count follows the current resources after a
        // layout rebuild; with no view attached this step is skipped.
        layoutManager.spanCount = recyclerView.resources.getInteger(IntegerRes.SPAN_COUNT)
    }

    override fun createComponent() = ComponentFactory.create()

    fun setLoadingIndicatorVisible(visible: Boolean) {
        // Each layout size has its own loading view; GONE also removes it from the layout instead
        // of only hiding it.
        val loadingViewId = if (isLargeLayout) IdRes.LOADING_LARGE else IdRes.LOADING_SMALL

        fragment.findView(loadingViewId).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun configureAdapter(
        adapter: CellAdapter<ListItem>,
        recyclerView: RecyclerView
    ) {
        // Delegates are registered in this order, starting with the header cell. Only the list
        // delegate receives the view model and the nested adapter and tag container flags.
        adapter.add(HeaderCell())
        adapter.add(
            ListAdapterFactory.create(
                clickHandler = itemClickHandler,
                viewModel = viewModel,
                shouldLoadNestedAdapters = true,
                isTagContainerExpanded = true,
                lifecycleOwner = fragment.getAdapterLifecycleOwner()
            )
        )
        adapter.add(
            ButtonAdapterFactory.create(
                clickHandler = itemClickHandler,
                lifecycleOwner = fragment.getAdapterLifecycleOwner()
            )
        )

        adapter.add(
            LoadingAdapterFactory.create(
                clickHandler = itemClickHandler,
                lifecycleOwner = fragment.getAdapterLifecycleOwner()
            )
        )
        adapter.add(
            ErrorAdapterFactory.create(
                clickHandler = itemClickHandler,
                lifecycleOwner = fragment.getAdapterLifecycleOwner()
            )
        )
        adapter.add(
            HeaderAdapterFactory.create(
                clickHandler = itemClickHandler,
                lifecycleOwner = fragment.getAdapterLifecycleOwner()
            )
        )
        adapter.add(
            FooterAdapterFactory.create(
                clickHandler = itemClickHandler,
                lifecycleOwner = fragment.getAdapterLifecycleOwner()
            )
        )

        adapter.add(
            DividerAdapterFactory.create(
                clickHandler = itemClickHandler,
                lifecycleOwner = fragment.getAdapterLifecycleOwner()
            )
        )
    }


    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Keeps the destroyed view from being held. After this, submitList and rebuildLayout skip
        // their view work.
        recyclerView = null
    }

    override fun createItemDecorations(layoutManager: RecyclerView.LayoutManager): List<RecyclerView.ItemDecoration> {
        // Spacing is read in pixels. The cast below requires a GridLayoutManager and throws
        // ClassCastException for any other manager.
        val spacing = DimensionUtils.getDimensionPixelSize(fragment, DimenRes.SPACING)

        return listOf(SpacingItemDecoration(spacing, layoutManager as GridLayoutManager))
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // Stored in the field so rebuildLayout can later change its spanCount in place.
        layoutManager = NotifyingGridLayoutManager(
            context,
            context.resources.getInteger(IntegerRes.SPAN_COUNT)
        )
        return layoutManager
    }
}
