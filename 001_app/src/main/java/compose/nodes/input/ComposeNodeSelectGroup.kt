/*
 * Renders a select group's options as lists of text buttons, laid out either side by side or as
 * tabs above a horizontal pager. selectAsButtonList draws one select's values, reports a click
 * through optionSelected and underlines the entry at selectedIndex. selectGroup chooses the layout
 * from LocalFocusRequestState.current.isTV. In the tab layout, pageIndex is state shared by the
 * tab row and the pager: a tab click writes it and an effect scrolls the pager to it, while a
 * second effect writes the pager's settled page back into it.
 */
package compose.nodes.input

import app.dpad.dpadFocusHighlight as focusHighlight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import de.briritra.elderio.lib.model.displayList.DisplayNodeSelect
import de.briritra.elderio.lib.model.displayList.DisplayNodeSelectGroup
import theme.LocalDimens
import theme.LocalFocusRequestState

@Composable
fun selectAsButtonList(
    select: DisplayNodeSelect,
    modifier: Modifier = Modifier,
){
    // Read here, in composition, because the drawBehind lambda below runs at draw time, where the
    // composable MaterialTheme.colors getter cannot be called.
    val primaryColor = MaterialTheme.colors.primary
    val buttonColors = ButtonDefaults.textButtonColors(
        contentColor = MaterialTheme.colors.onSurface
    )
    Column(
        modifier=modifier.semantics(mergeDescendants = false){
            // Marks the column as a group of selectable items for accessibility services; each
            // button reports its own selected state further down.
            selectableGroup()
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When enabled is shorter than values, getOrElse treats each missing index as disabled.
        // Such an option is hidden unless showDisabledOptions is set.
        select.values.forEachIndexed { index, elem ->
            val isEnabled = select.enabled.getOrElse(index){ false }
            if (!select.showDisabledOptions && !isEnabled){
                // Skipping an option instead of filtering the list keeps index as the position in
                // values. That way optionSelected and the selectedIndex checks still match the
                // model even when earlier options are hidden.
                return@forEachIndexed
            }
            TextButton(
                onClick = {
                    select.optionSelected(index)
                },
                enabled = isEnabled,
                colors = buttonColors,
                modifier = Modifier
                    .focusHighlight()
                    .semantics(mergeDescendants = false){
                        selected = index == select.selectedIndex
                    }
            ) {
                Row(
                    modifier = Modifier
                        .defaultMinSize(minWidth = ButtonDefaults.MinWidth),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    Text(
                        text = elem.replaceFirstChar { char -> char.uppercaseChar() },
                        modifier = Modifier.drawBehind {
                            // Underline the selected option at the bottom edge of the button's minimum height
                            if (index == select.selectedIndex) {
                                val strokeWidth = 4.dp.toPx()
                                val minHeight = ButtonDefaults.MinHeight.toPx()
                                // This puts the line on the bottom edge of a min-height box that
                                // is centred on the text, raised by half the stroke so the stroke
                                // ends at that edge. For example, text 40px high, a minimum height
                                // of 100px and an 8px stroke give 40 + 30 - 4 = 66.
                                val yOffset = this.size.height + ((minHeight - this.size.height) / 2) - strokeWidth / 2
                                drawLine(
                                    color = primaryColor,
                                    start = Offset(0f, yOffset),
                                    end = Offset(this.size.width, yOffset),
                                    strokeWidth = strokeWidth
                                )
                            }
                        },
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Left,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Shows every select of the group as a button list under its own heading, using one of two
 * layouts.
 */
@Composable
fun selectGroup(
    group: DisplayNodeSelectGroup,
    modifier: Modifier = Modifier
){
    // TV shows all selects side by side, other devices use tabs with a pager
    if(LocalFocusRequestState.current.isTV){
        // Each select gets an equal share of the row width via weight(1f), so many selects mean
        // narrow columns whose titles are cut with an ellipsis.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            group.children.forEach{ select ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .semantics(mergeDescendants = false){
                            isTraversalGroup = true
                            // The pane title is the ariaLabel unless it is null or blank, and
                            // falls back to the visible content text.
                            paneTitle = select.ariaLabel.takeUnless { it.isNullOrBlank() }
                                ?:select.content
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    // The heading's own semantics are cleared so screen readers do not read the
                    // title twice, since the pane title already carries it.
                    Text(
                        text = select.content,
                        modifier = Modifier.clearAndSetSemantics {  },
                        fontSize = LocalDimens.current.fontSizesHeading[0],
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // weight(1f) gives the list the column height left under the heading, and
                    // verticalScroll lets longer lists scroll inside that space.
                    selectAsButtonList(
                        select = select,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                    )
                }
            }
        }
    }
    else Column(modifier = modifier){
        // The page count is a lambda, so the pager follows changes to the number of children
        // without a new state.
        val pagerState = rememberPagerState(
            pageCount = { group.children.size }
        )
        // Starts at 0 to match the pager's initial page. It can outlast a group that lost children,
        // so the indicator clamps it to the last tab.
        var pageIndex by remember { mutableIntStateOf(0) }

        TabRow(
            selectedTabIndex = pageIndex,
            modifier = Modifier.padding(bottom = LocalDimens.current.paddingV),
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.onSurface,
            indicator = { tabPositions: List<TabPosition> ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(
                        tabPositions[pageIndex.coerceAtMost(tabPositions.lastIndex)],
                    ),
                    height = 4.dp,
                    color = MaterialTheme.colors.primary
                )
            },
            divider = {}
        ){
            group.children.forEachIndexed { index, select ->
                Tab(
                    selected = index == pageIndex,
                    onClick = { pageIndex = index },
                    text = {
                        Text(
                            text = select.content.uppercase(),
                            color = MaterialTheme.colors.onSurface,
                            fontSize = LocalDimens.current.fontSizeButton,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                )
            }
        }
        // Restarts whenever pageIndex changes, from a tab click or from the sync below, and
        // animates the pager to that page.
        LaunchedEffect(pageIndex) {
            pagerState.animateScrollToPage(pageIndex)
        }
        // Keep the selected tab in sync once a swipe has settled
        LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
            if (!pagerState.isScrollInProgress){
                pageIndex = pagerState.currentPage
            }
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
        ) {
            // it is the page index supplied by the pager, which stays below the pageCount taken
            // from group.children.size.
            selectAsButtonList(
                select = group.children[it],
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            )
        }
    }
}
