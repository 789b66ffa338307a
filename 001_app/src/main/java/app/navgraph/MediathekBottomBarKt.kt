package app.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.veldador.IconColors
import app.veldador.VeldaDor
import bottomBar.BottomBar
import bottomBar.bottomBarItem
import bottomBar.bottomBarItemColors

/**
 * NavigationBar
 *
 * @param isCompact Variant to display text labels (default) or not
 * @param menuItems All items which will be shown in the bottom bar ([NavItem])
 * @param onNavItemSelect Action which should be invoked if a bottom bar item was selected
 * @param onNavItemReselect Action which should be invoked if a bottom bar item was reselected
 */
@Composable
internal fun MediathekBottomBar(
    isCompact: Boolean,
    selectedItem: NavItem?,
    menuItems: List<NavItem>,
    onNavItemSelect: (NavItem) -> Unit,
    onNavItemReselect: (NavItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    BottomBar(
        modifier = modifier,
    ) {
        menuItems.forEach { navItem ->
            val isSelected = (selectedItem == navItem)
            // Tapping the item that is already selected calls the reselect action, not select.
            val onClick =
                { if (isSelected) onNavItemReselect(navItem) else onNavItemSelect(navItem) }

            bottomBarItem(
                selected = isSelected,
                onClick = onClick,
                // Compact variant shows no label
                label = if (isCompact) null else stringResource(navItem.labelResId),
            ) {
                val itemColors = bottomBarItemColors()

                VeldaDor(
                    id = navItem.multiColorId,
                    multiColor = isCompact,
                    selected = isSelected,
                    colors = IconColors(
                        selectedColor = itemColors.getSelectedIconColor(),
                        deselectedColor = itemColors.getIconColor(),
                    ),
                    contentDescription = stringResource(navItem.labelResId),
                )
            }
        }
    }
}
