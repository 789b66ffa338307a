package app.ui.highlights

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.recyclerview.widget.RecyclerView
import app.mainlist.ItemActionHandler
import app.menu.SecondaryMenuSection as NavigationWidgetGroup
import app.model.content.TeaserTrackingBase
import app.model.content.addSpacing
import app.res.LayoutIds
import app.lint.ComposeItemDelegate
import app.lint.TeaserFactory
import teaser.tracking.ScrollStateManager

/**
 * Compose counterpart of NavigationWidgetDelegate. Clicks go through teaserFactory on to
 * delegateClickHandler.
 */
class ComposeNavigationDelegate(
    private val teaserFactory: TeaserFactory,
    private val sectionId: Int?,
    private val delegateClickHandler: ItemActionHandler,
    scrollStateManager: ScrollStateManager,
    recycledViewPool: RecyclerView.RecycledViewPool,
) : ComposeItemDelegate<NavigationWidgetGroup>(
    LayoutIds.navigationComposeWidget,
    sectionId,
    scrollStateManager,
    recycledViewPool
) {
    @Composable
    fun renderNavigationWidget(item: NavigationWidgetGroup, position: Int) {
        // The row gets the section position, each teaser its index within the row
        val group = remember(item, position) {
            // Both item and position are remember keys, so a new position with the same item
            // instance builds a new copy. Example: at position 3, teasers get (3,0), (3,1), (3,2) and the
            // group gets (3,0).
            NavigationWidgetGroup(
                item.title,
                item.items.mapIndexed { index, teaser -> (teaser as TeaserTrackingBase).addSpacing(position, index) }
            ).apply { addSpacing(position, 0) }
        }
        // The chip index is ignored here. Click handling relies on the positions stamped above.
        renderContentNavigation(teaserFactory, group) { model, _ ->
            teaserFactory.dispatchClick(delegateClickHandler, model)
        }
    }

    @Composable
    override fun renderItem(item: NavigationWidgetGroup, position: Int) {
        renderNavigationWidget(item, position)
    }

    override fun describeItem(item: NavigationWidgetGroup): String = item.title

    override fun isForItem(item: Any): Boolean = item is NavigationWidgetGroup
}
