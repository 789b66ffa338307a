/*
 * Lays out teaser models in a vertical lazy grid, where an AlphabetLetter entry fills a whole row
 * and every other model takes one cell. The column width depends on whether the window is compact.
 * Each teaser cell reads the grid's layout info to find the tallest visible item in its own row
 * and sets its height to match, so the teasers in a row line up. That only works because
 * TeaserGrid passes the same LazyGridState to the grid and to every cell. Letter headers are
 * labels rounded on their end side and shifted toward the start by the content padding.
 */
package app.lint

import alphabet.AlphabetLetter
import app.designsystem.MediathekTheme
import app.model.content.TeaserTrackingBase
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.foundation.currentWindowSizeClass
import designsystem.foundation.isCompact
import androidx.compose.material3.MaterialTheme
import designsystem.AppTheme

/**
 * Use this when you want to display TeaserGrid items
 *
 * @param items show teaser grid items
 * @param onClick set listener on item click
 * @param modifier modifier that will be applied to the lazy grid
 */
@Composable
fun TeaserGrid(
    teaserFactory: TeaserFactory,
    items: List<TeaserTrackingBase>,
    onClick: (item: TeaserTrackingBase, isolatedIndex: Int) -> Unit,
    onMore: (item: TeaserTrackingBase) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyGridState = rememberLazyGridState(),
    showLetter: Boolean = false
) {
    val windowSize = isCompact(currentWindowSizeClass())
    // Both compact branches give 240 dp, so only the window size picks the width.
    // GridCells.Adaptive fits as many columns as the width allows. For example, a 1000 dp grid
    // minus 32 dp of padding leaves 968 dp, and with 8 dp spacing (968+8)/(320+8) rounds down to 2
    // columns.
    val gridCellWidth = if (showLetter && windowSize) 240.dp else if (windowSize) 240.dp else 320.dp

    // Applied on all four sides, and reused as a negative offset so letter labels start at the
    // grid's edge.
    val contentPadding = if (windowSize) 8.dp else 16.dp

    // The interop connection lets this grid share nested scrolling with a View-based scrolling
    // parent.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(gridCellWidth),
        modifier = modifier
            .nestedScroll(
                connection = rememberNestedScrollInteropConnection()
            ),
        state = state,
        contentPadding = PaddingValues(contentPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Letters span the whole row, teasers take a single cell
        itemsIndexed(items, span = { _, item ->
            GridItemSpan(if (item is AlphabetLetter) maxLineSpan else 1)
        }) { index, item ->
            when (item) {
                is AlphabetLetter -> letter(
                    modifier = Modifier.offset(x = -contentPadding),
                    letter = item.letter
                )

                else -> gridTeaser(
                    teaserFactory = teaserFactory,
                    onClick = onClick,
                    onMore = onMore,
                    index = index,
                    item = item,
                    state = state
                )
            }
        }
    }
}

@Composable
private fun gridTeaser(
    teaserFactory: TeaserFactory,
    onClick: (item: TeaserTrackingBase, isolatedIndex: Int) -> Unit,
    onMore: (item: TeaserTrackingBase) -> Unit,
    index: Int,
    item: TeaserTrackingBase,
    state: LazyGridState
) {
    // Wrapping layoutInfo in derivedStateOf makes the reads below observe layout changes.
    val layoutInfo = remember {
        derivedStateOf {
            state.layoutInfo
        }
    }

    // Used as the key below, so the row-height state is rebuilt whenever scrolling changes the
    // first visible item.
    val firstVisibleItemIndex = layoutInfo.value.visibleItemsInfo.firstOrNull()?.index
    // Height of the tallest visible item in the row of this item
    val maxHeight = remember(firstVisibleItemIndex) {
        derivedStateOf {
            // If this item is not visible, rowIndex is null, the filter keeps nothing, and the
            // result is null.
            val lazyGridItemInfo =
                layoutInfo.value.visibleItemsInfo.firstOrNull { it.index == index }
            val rowIndex = lazyGridItemInfo?.row

            // Items 4 and 5 sharing row 2 with heights of 300 and 340 px both get 340 px.
            return@derivedStateOf layoutInfo.value.visibleItemsInfo
                .filter { rowIndex != null && it.row == rowIndex }.maxOfOrNull { it.size.height }
        }
    }
    val density = LocalDensity.current
    // At a density of 2, 340 px becomes 170 dp. When the height is null it falls back to
    // Dp.Unspecified, so Modifier.height leaves the teaser at its own measured height.
    var heightSize = maxHeight.value?.let { with(density) { it.toDp() } } ?: Dp.Unspecified
    val configuration = LocalConfiguration.current
    // The composition in which the orientation changed uses no fixed height
    remember(
        configuration.orientation
    ) {
        // The block also runs on the first composition, so a new cell starts without a fixed
        // height.
        heightSize = Dp.Unspecified
        0
    }

    // The index comes from itemsIndexed over the full list, so onClick receives a position that
    // counts letter entries too.
    teaserFactory.buildTeaser(
        model = item,
        onMore = { onMore(item) },
        onClick = {
            onClick(item, index)
        },
        modifier = Modifier.height(heightSize),
    )
}

@Composable
private fun letter(
    letter: String,
    modifier: Modifier = Modifier
) {
    // A value of 100 percent turns the end corners into a half circle.
    val cornerEdge = 100
    Row(
        modifier = modifier.padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The padding sits inside the background, and the 24 dp minimum width keeps a narrow
        // letter's label from shrinking further.
        Text(
            modifier = Modifier
                .background(
                    AppTheme.colors.surface,
                    RoundedCornerShape(topEndPercent = cornerEdge, bottomEndPercent = cornerEdge)
                )
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .requiredWidthIn(min = 24.dp),
            text = letter,
            color = AppTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )
        // The weighted spacer fills the rest of the row, which keeps the label at the start.
        Spacer(modifier = Modifier.weight(1f))
    }
}
