/*
 * Shows a scrollable grid as a lazy layout that composes and places only the items inside the
 * current viewport. The composable builds an item provider from the content lambda, wraps the
 * layout in clipping, bring-into-view, nested-scroll and drag-scroll modifiers, and passes a
 * remembered measure policy to LazyLayout. On each measure pass the scroll values in the shared
 * state define the visible window. The provider returns the indices inside that window, and each
 * one is measured and placed on a grid of minuteWidth columns and rowHeight rows.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package epg.ui

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.snap
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.relocation.bringIntoViewResponder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import app.ui.compose.LocalTvMode
import app.ui.compose.dpToPx
import epg.layout.EpgLayoutState
import epgscroll.dragScroll
import epg.layout.rememberEpgLayoutState
import kotlin.math.roundToInt

@Composable
fun layout(
    modifier: Modifier = Modifier,
    nestedScrollConnection: NestedScrollConnection,
    state: EpgLayoutState = rememberEpgLayoutState(),
    minuteWidth: Int,
    content: EpgLayoutScope.() -> Unit
) {
    val itemProvider = rememberItemProvider(content)
    val rowHeight = LocalTvMode.current.rowHeight()
    // Eight dp converted to whole pixels; it is used only as the horizontal shift for items that
    // are not pinned.
    val bridge = dpToPx(8).roundToInt()

    // Children never scroll the layout into view on their own
    CompositionLocalProvider(
        LocalBringIntoViewSpec provides object : BringIntoViewSpec {
            // A snap spec with a zero distance means any request that still reaches a scroll
            // container moves nothing and runs no animation.
            override val scrollAnimationSpec: AnimationSpec<Float> = snap()
            override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float) = 0f
        }
    ) {
        // The size callback writes the file-level lastSize. Drag deltas go to the connection's
        // onPreScroll, and the value it returns is ignored.
        val drag = modifier
            .clipToBounds()
            .onSizeChanged { size ->
                lastSize = size
            }
            .bringIntoViewResponder(EpgBringIntoView(state))
            .nestedScroll(nestedScrollConnection, remember { NestedScrollDispatcher() })
            .dragScroll(
                state,
                onDrag = { _, offset, _, _ ->
                    nestedScrollConnection.onPreScroll(available = offset, source = NestedScrollSource.Drag)
                },
                onDragEnd = {}
            )

        val cache = remember { LazyLayoutPrefetchState() }

        // Remembered with these five keys, so a change to the state, the provider, the minute
        // width, the row height or the bridge builds a new policy and a new measure pass.
        val measurePolicy: LazyLayoutMeasureScope.(Constraints) -> MeasureResult =
            remember(state, itemProvider, minuteWidth, rowHeight, bridge) {
                { constraints ->
                    measureItems(
                        state,
                        itemProvider,
                        minuteWidth,
                        rowHeight,
                        bridge,
                        constraints
                    )
                }
            }

        LazyLayout(
            itemProvider = { itemProvider },
            modifier = drag,
            prefetchState = cache,
            measurePolicy = measurePolicy
        )
    }
}

@Composable
fun rememberItemProvider(customLazyListScope: EpgLayoutScope.() -> Unit): EpgItemProvider {
    // The content lambda is written into state on every recomposition, so the derived list below
    // always reads the newest lambda.
    val contentState = remember { mutableStateOf(customLazyListScope) }
    contentState.value = customLazyListScope

    // The provider object stays the same across recompositions, and only its derived item list is
    // recomputed.
    return remember {
        // Rebuilds the item list whenever the content lambda changes
        val derivedItems = derivedStateOf {
            val route = EpgLayoutScope()
            contentState.value(route)
            route.items()
        }
        EpgItemProvider(derivedItems)
    }
}

/**
 * Top-level, so it is shared by every instance of layout and holds the size from whichever
 * instance was resized last.
 */
private var lastSize: IntSize = IntSize.Zero

/**
 * The window is the minimum constraint size offset by the scroll values. For example, horizontal
 * scroll 300 with minWidth 1080 gives x from 300 to 1380, and vertical scroll 200 with minHeight
 * 600 gives y from 200 to 800.
 */
private fun viewportBounds(state: EpgLayoutState, constraints: Constraints): ViewBoundaries {
    return ViewBoundaries(
        state.horizontalScrollState().value,
        constraints.minWidth + state.horizontalScrollState().value,
        state.verticalScrollState().value,
        constraints.minHeight + state.verticalScrollState().value,
    )
}

private fun LazyLayoutMeasureScope.measureItems(
    state: EpgLayoutState,
    itemProvider: EpgItemProvider,
    minuteWidth: Int,
    rowHeight: Int,
    bridge: Int,
    constraints: Constraints
): MeasureResult {
    val viewBoundaries = viewportBounds(state, constraints)
    val visibleItems = itemProvider.findVisibleIndices(
        boundaries = viewBoundaries,
        columnWidth = minuteWidth,
        rowHeight = rowHeight
    )

    // Default Constraints() are unbounded, so each item picks its own size, and only the first
    // placeable of an item is kept. associateWith maps each index to its placeable, and a repeated
    // index keeps one entry.
    val placeables = visibleItems.associateWith { index ->
        measure(index, Constraints()).first()
    }

    val startX = state.horizontalScrollState().value
    val startY = state.verticalScrollState().value

    // The content size covers the whole grid. For example, lastItemX 239 with minuteWidth 4 gives
    // a width of 960, and 10 rows of height 120 give a height of 1200.
    return layout(
        (itemProvider.lastItemX + 1) * minuteWidth,
        itemProvider.contentHeight * rowHeight
    ) {
        placeItems(
            placeables = placeables,
            itemProvider = itemProvider,
            startX = startX,
            startY = startY,
            rowHeight = rowHeight,
            minuteWidth = minuteWidth,
            bridge = bridge
        )
    }
}

private fun Placeable.PlacementScope.placeItems(
    placeables: Map<Int, Placeable>,
    itemProvider: EpgItemProvider,
    startX: Int,
    startY: Int,
    rowHeight: Int,
    minuteWidth: Int,
    bridge: Int
) {
    placeables.forEach { (index, placeable) ->
        val item = itemProvider.getListItem(index) ?: return@forEach
        val request = item.epgListEntry

        // Pinned items follow the scroll offset so they stay at the left or top edge
        when {
            request.ignoreX -> {
                placeable.placeRelative(x = startX, y = item.yHu * rowHeight)
            }

            request.ignoreY -> {
                placeable.placeRelative(x = item.xPos * minuteWidth, y = startY)
            }

            else -> {
                // Only unpinned items get the bridge shift. For example, xPos 30 with minuteWidth
                // 4 and bridge 8 gives x 128.
                placeable.placeRelative(
                    x = item.xPos * minuteWidth + bridge,
                    y = item.yHu * rowHeight)
            }
        }
    }
}

/**
 * Checks whether two inclusive ranges overlap. For example, 1..5 and 5..9 overlap because 1 <= 9
 * and 5 >= 5, while 1..4 and 5..9 do not because 4 < 5.
 */
internal fun IntRange.intersects(other: IntRange): Boolean {
    return first <= other.last && last >= other.first
}
