/*
 * Runs the compilation page's grid list. Creating the layout manager builds a grid whose span
 * count comes from a layout resource integer and keeps it for later rebuilds. Binding registers
 * the item delegates for headers, teasers, series, compilations and livestreams, all sharing one
 * click handler and the fragment's event tracker. Attaching adds endless-scroll paging. The
 * fragment's phone or tablet progress view is shown and hidden from outside.
 */
package app.compilation.detail

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.getDimensionOffset
import app.live.adapter.LivestreamTeaserDelegate
import app.main.VideoDetailViewModel
import app.mainlist.ItemActionHandler
import app.player.BasePageFragment
import app.player.HeaderDelegate
import res.DimenResources
import app.res.LayoutConfig
import app.res.ViewIds
import app.teaser.TeaserAdapter
import app.ui.base.RecyclerListAdapter
import app.ui.buttons.SeriesAdapter
import ui.editorial.TeaserAdapter as TeaserItemDelegate
import app.model.content.TeaserTrackingBase
import de.fennevik.core.extensions.isTablet
import de.dradefen.dalletec.core.base.recyclerview.NotifyingGridLayoutManager
import list.adapter.ItemAdapter
import ui.recycler.paging.EndlessScrollListener
import ui.recycler.spacing.GridSpacingDecoration
import ui.teaser.CompilationTeaserAdapter

class CompilationListController(
    private val fragment: BasePageFragment,
    private val viewModel: VideoDetailViewModel,
    private val pageListener: EndlessScrollListener.PageListener,
    private val delegateClickHandler: ItemActionHandler
) : RecyclerListAdapter(fragment) {
    /**
     * This is set only in createLayoutManager. rebuildLayout reads it whenever a recycler view is
     * present, so a layout manager must have been created before then, or the lateinit access
     * throws.
     */
    private lateinit var layoutManager: NotifyingGridLayoutManager

    override fun attachToRecyclerView(recyclerView: RecyclerView) {
        super.attachToRecyclerView(recyclerView)

        // The cast depends on createLayoutManager's NotifyingGridLayoutManager being a
        // LinearLayoutManager subclass.
        recyclerView.addOnScrollListener(
            EndlessScrollListener(
                pageListener,
                recyclerView.layoutManager as LinearLayoutManager
            )
        )
    }

    override fun submitList(
        items: List<Any>,
        enableSkipping: Boolean,
        partitionList: Boolean
    ) {
        // The cast is unchecked because of erasure, so an element that is not a TeaserTrackingBase
        // only fails later, when it is read as one.
        @Suppress("UNCHECKED_CAST")
        this.items = items as List<TeaserTrackingBase?>

        recyclerView?.let {
            // On phones a DefaultItemAnimator is installed when no animator or a different kind is
            // set. Tablets keep whatever animator they already have.
            if (!fragment.isTablet() && it.itemAnimator !is DefaultItemAnimator) {
                it.itemAnimator = DefaultItemAnimator()
            }
        }

        super.submitList(items, enableSkipping, partitionList)
    }

    override fun rebuildLayout() {
        super.rebuildLayout()

        recyclerView?.let {
            // The span count is re-read from resources on each rebuild, so the grid uses the
            // current resource value rather than the one read at creation.
            layoutManager.spanCount =
                it.resources.getInteger(LayoutConfig.gridSpanCount)
        }
    }

    fun setProgressVisible(visible: Boolean) {
        // Tablet and phone layouts use different progress views. If the view is not found, the
        // safe call skips it.
        if (fragment.isTablet()) {
            fragment.findViewById<View>(ViewIds.tabletProgress)?.visibility =
                if (visible)
                    View.VISIBLE
                else
                    View.GONE
        } else {
            fragment.findViewById<View>(ViewIds.progress)?.visibility =
                if (visible)
                    View.VISIBLE
                else
                    View.GONE
        }
    }

    override fun bindAdapter(adapter: ItemAdapter, recyclerView: RecyclerView) {
        adapter.add(HeaderDelegate())
        adapter.add(
            TeaserAdapter.create(
                clickListener = delegateClickHandler,
                mainViewModel = viewModel,
                eventTracker = fragment.eventTracker
            )
        )
        adapter.add(
            SeriesAdapter.create(
                clickListener = delegateClickHandler,
                eventTracker = fragment.eventTracker
            )
        )
        adapter.add(
            CompilationTeaserAdapter.create(
                clickListener = delegateClickHandler,
                eventTracker = fragment.eventTracker
            )
        )
        TeaserItemDelegate.create(
            clickListener = delegateClickHandler,
            eventTracker = fragment.eventTracker
        ).let(adapter::add)
        // This fully qualified teaser.adapter.TeaserAdapter is a different class from the imported
        // app.teaser.TeaserAdapter added above.
        teaser.adapter.TeaserAdapter.create(
            clickListener = delegateClickHandler,
            eventTracker = fragment.eventTracker
        ).let(adapter::add)
        TeaserItemDelegate.create(
            clickListener = delegateClickHandler,
            eventTracker = fragment.eventTracker
        ).let(adapter::add)
        LivestreamTeaserDelegate.create(
            clickListener = delegateClickHandler,
            eventTracker = fragment.eventTracker
        ).let(adapter::add)
    }

    /**
     * The cast requires the manager from createLayoutManager to be a GridLayoutManager. The
     * spacing comes from the gridSpacing dimension.
     */
    override fun createItemDecorations(layoutManager: RecyclerView.LayoutManager): List<RecyclerView.ItemDecoration> =
        listOf(
            GridSpacingDecoration(
                spacing = fragment.getDimensionOffset(DimenResources.gridSpacing),
                layoutManager = layoutManager as GridLayoutManager
            )
        )

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager =
        NotifyingGridLayoutManager(
            context,
            context.resources.getInteger(LayoutConfig.gridSpanCount)
        ).also {
            // The manager is kept so that rebuildLayout can change its span count later.
            layoutManager = it
        }

    override fun onViewDestroyed() {
        super.onViewDestroyed()

        // Dropping the reference after the base cleanup means submitList and rebuildLayout skip
        // their view work once the view is gone.
        recyclerView = null
    }
}
