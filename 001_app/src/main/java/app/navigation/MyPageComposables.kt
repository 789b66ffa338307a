/*
 * Renders a paged list of content sections, a tab row that scrolls to keep its selected tab in
 * view, and an empty-state panel for sections with no items. The three public composables only
 * forward their arguments to private implementations. The pager shows one page per ListModel and
 * turns each page's items into a TeaserGrid, falling back to the empty state when a page has none.
 * Page position flows both ways: the caller pushes a target page in through initialPage, and every
 * settled page is reported back through onPageSettled.
 */
package app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.actions.Buttons.primaryButton
import app.button.ActionStyle
import app.designsystem.typography
import designsystem.AppTheme
import app.emptystate.EmptyStateData
import app.emptystate.EmptyStateKind
import app.lint.TeaserFactory
import app.lint.TeaserGrid
import app.model.content.ListModel
import app.model.content.TeaserTrackingBase
import app.model.content.addSpacing
import app.res.StateLabels
import designsystem.foundation.currentWindowSizeClass
import designsystem.foundation.isCompact
import tabs.AppTab
import tabs.AppTabRow

@Composable
fun showPager(
    factory: TeaserFactory,
    items: List<ListModel>,
    errorCode: Int?,
    initialPage: Int,
    onPageSettled: (Int) -> Unit,
    onItemClick: (TeaserTrackingBase, Int) -> Unit,
    onMoreClick: (TeaserTrackingBase) -> Unit,
    onEmptyAction: () -> Unit
) {
    composePager(
        factory = factory,
        items = items,
        errorCode = errorCode,
        initialPage = initialPage,
        onPageSettled = onPageSettled,
        onItemClick = onItemClick,
        onMoreClick = onMoreClick,
        onEmptyAction = onEmptyAction
    )
}

@Composable
fun showTabRow(
    tabs: List<String>,
    selectedIndex: Int,
    onTabClick: (Int) -> Unit
) {
    composeTabRow(tabs, selectedIndex, onTabClick)
}

@Composable
fun showEmptyState(
    section: ListModel,
    errorCode: Int?,
    onAction: () -> Unit
) {
    composeEmptyState(section, errorCode, onAction)
}

@Composable
private fun composePager(
    factory: TeaserFactory,
    items: List<ListModel>,
    errorCode: Int?,
    initialPage: Int,
    onPageSettled: (Int) -> Unit,
    onItemClick: (TeaserTrackingBase, Int) -> Unit,
    onMoreClick: (TeaserTrackingBase) -> Unit,
    onEmptyAction: () -> Unit
) {
    val pagerState = rememberPagerState(initialPage = 0) {
        items.pageCount()
    }
    // jump to the requested page whenever it changes
    LaunchedEffect(initialPage) {
        // The pager state is created at page 0, so a non-zero initialPage is reached only through
        // this effect after the first composition.
        pagerState.scrollToPage(initialPage)
    }

    // Keyed on settledPage, so this runs once on entry and again each time a different page
    // settles, whether from a swipe or from the scroll above.
    LaunchedEffect(pagerState.settledPage) {
        onPageSettled(pagerState.settledPage)
    }

    // An empty section list renders nothing at all, not even the empty state.
    if (items.isNotEmpty()) {
        HorizontalPager(
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { pageIndex ->
            val grid = remember(items, pageIndex) {
                // Remembered per list and page index, so the mapping reruns only when either
                // changes. Every item on a page must be a TeaserTrackingBase or the cast throws,
                // and each item's position within the page is passed to addSpacing.
                items[pageIndex].items.mapIndexed { index, item -> (item as TeaserTrackingBase).addSpacing(0, index) }
            }
            // A page whose section has no items shows the empty state built from that same
            // section.
            if (grid.isEmpty()) {
                showEmptyState(items[pageIndex], errorCode, onEmptyAction)
            } else {
                TeaserGrid(
                    teaserFactory = factory,
                    items = grid,
                    onClick = onItemClick,
                    onMore = onMoreClick,
                )
            }
        }
    }
}

/**
 * One page per section, so with three ListModels the pager has pages 0 to 2.
 */
private fun List<ListModel>.pageCount(): Int = size

@Composable
private fun composeTabRow(
    tabs: List<String>,
    selectedIndex: Int,
    onTabClick: (Int) -> Unit
) {
    // Starting at the selected index puts that tab in view on the first frame without an
    // animation.
    val tabListState = rememberLazyListState(initialFirstVisibleItemIndex = selectedIndex)

    // scroll to selected tab
    LaunchedEffect(selectedIndex) {
        tabListState.animateScrollToItem(selectedIndex)
    }

    // Horizontal padding is 8dp in a compact window and 16dp otherwise.
    AppTabRow(
        items = tabs,
        modifier = Modifier.padding(top = 8.dp),
        contentPadding = PaddingValues(
            horizontal = if (isCompact(currentWindowSizeClass())) 8.dp else 16.dp
        ),
        state = tabListState
    ) { item ->
        val index = tabs.indexOf(item)
        // The tab's index comes from its label's position in tabs, and it is shown as selected
        // when that index equals selectedIndex.
        AppTab(
            selected = index == selectedIndex,
            onClick = { onTabClick(index) },
            label = item
        )
    }
}

@Composable
private fun composeEmptyState(
    section: ListModel,
    errorCode: Int?,
    onAction: () -> Unit
) {
    // The empty-state content is rebuilt only when the section or error code changes, with the tab
    // type derived from the section.
    val data = remember(section, errorCode) {
        EmptyStateData.create(EmptyStateKind.toTabType(section), errorCode)
    }

    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = data.image,
                contentDescription = null,
                modifier = Modifier.size(132.dp)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(data.title),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title
                )
                Text(
                    text = stringResource(data.description),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body
                )
            }
        }
        Spacer(Modifier.height(32.dp))
        // The action button is always shown and calls onAction directly.
        primaryButton(
            onClick = onAction,
            text = stringResource(StateLabels.emptyStateAction),
            style = ActionStyle.NoIconConfiguration
        )
        // The weighted spacer takes whatever height is left in the column, which keeps the content
        // above pinned to the top.
        Spacer(Modifier.weight(1f))
    }
}
