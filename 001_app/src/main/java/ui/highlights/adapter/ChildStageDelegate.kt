/*
 * Renders each ItemSection row of the list through Compose by handing a respaced copy of the
 * section to StageDelegate.showStage. isForItem selects the items, and renderItem casts them and
 * rebuilds the section with spacing taken from the row position and each teaser's index. A
 * remembered click callback sends taps through teaserFactory to delegateClickHandler. Turning
 * nested scrolling on or off also switches StageDelegate's auto-scroll the opposite way.
 */
package ui.highlights.adapter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.recyclerview.widget.RecyclerView
import app.lint.ComposeItemDelegate
import app.lint.TeaserFactory
import app.mainlist.ItemActionHandler
import app.model.content.TeaserTrackingBase
import app.model.content.addSpacing
import app.model.playlist.ItemSection
import app.res.LayoutIds
import teaser.tracking.ScrollStateManager

/**
 * Компонуемый делегат для элементов-разделов (ItemSection), отображаемых как сцена.
 */
class ChildStageDelegate(
    private val teaserFactory: TeaserFactory,
    private val spanCount: Int?,
    private val delegateClickHandler: ItemActionHandler,
    scrollStateManager: ScrollStateManager,
    recycledViewPool: RecyclerView.RecycledViewPool
) : ComposeItemDelegate<TeaserTrackingBase>(
    layoutResourceId = LayoutIds.childStage,
    initialIndex = spanCount,
    scrollState = scrollStateManager,
    recycledViewPool = recycledViewPool
) {

    override fun isForItem(item: Any): Boolean {
        return item is ItemSection
    }

    /**
     * The base class is updated first. Auto-scroll is then stopped while nested scrolling is on
     * and restarted when it is turned off.
     */
    override fun setNestedScrollEnabled(enabled: Boolean) {
        super.setNestedScrollEnabled(enabled)
        if (enabled) {
            StageDelegate.stopAutoScroll()
        } else {
            StageDelegate.startAutoScroll()
        }
    }

    @Composable
    override fun renderItem(item: TeaserTrackingBase, position: Int) {
        // The cast depends on isForItem having matched an ItemSection. Any other
        // TeaserTrackingBase here throws ClassCastException.
        renderChildStage(item as ItemSection, position)
    }

    @Composable
    private fun renderChildStage(item: ItemSection, position: Int) {
        // This builds a new ItemSection with the same title whose teasers have spacing applied
        // from the row position and their index in the section. It is recomputed only when item
        // or position changes.
        val section = remember(item, position) {
            // Every child must be a TeaserTrackingBase or the cast throws. For example, at row 3 a
            // section of three teasers gets addSpacing(3, 0), (3, 1) and (3, 2).
            val itemsWithSpacing = item.items.mapIndexed { subPos, teaser ->
                (teaser as TeaserTrackingBase).addSpacing(position, subPos)
            }
            ItemSection(item.title, itemsWithSpacing)
        }

        // The lambda is keyed on this, so showStage gets the same instance on every recomposition
        // of this delegate.
        val onClickCallback = remember(this) {
            { clicked: TeaserTrackingBase, clickPosition: Int ->
                handleChildClick(clicked, clickPosition)
            }
        }

        StageDelegate.showStage(
            tsFactory = teaserFactory,
            section = section,
            onClick = onClickCallback
        )
    }

    /**
     * Only the model is forwarded. The click position is ignored.
     */
    private fun handleChildClick(model: TeaserTrackingBase, position: Int) {
        teaserFactory.dispatchClick(delegateClickHandler, model)
    }

    override fun describeItem(item: TeaserTrackingBase): String {
        return getTitle(item as ItemSection)
    }

    /**
     * Returns the same constant for every section, so describeItem never reflects the section's
     * own title.
     */
    private fun getTitle(item: ItemSection) = "highlights"
}
