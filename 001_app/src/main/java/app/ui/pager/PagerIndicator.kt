package app.ui.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import designsystem.AppTheme
import designsystem.ButtonStyleStore
import designsystem.ColorTokens
import designsystem.currentGap
import designsystem.currentSize
import designsystem.foundation.ButtonDimens
import kotlin.math.abs
import kotlin.math.sign

/**
 * A dot indicator for a [HorizontalPager].
 *
 * @param pagerState The [PagerState] object of the [HorizontalPager].
 * @param modifier The modifier to be applied to the container row.
 * @param pageCount The count of pages.
 */
@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    pageCount: Int = pagerState.pageCount,
    mapIndex: (Int) -> Int = { it },
) {
    val colors = pagerIndicatorColors()
    
    // Keyed on pagerState, and each call reads the state afresh, so scroll changes show up without
    // a new object.
    val pageInfo = remember(pagerState) {
        object : Route {
            override fun currentPage(): Int = pagerState.currentPage
            override fun currentPageOffsetFraction(): Float =
                pagerState.currentPageOffsetFraction
        }
    }
    
    HorizontalPagerIndicator(
        pageInfo = pageInfo,
        activeColor = colors.activeColor,
        inactiveColor = colors.inactiveColor,
        pageCount = pageCount,
        modifier = modifier,
        mapIndex = mapIndex
    )
}

/**
 * A dot indicator for a [HorizontalPager].
 *
 * @param pageInfo Provides information about the current page state of the pager.
 * @param pageCount The count of pages.
 * @param modifier The modifier to be applied to the container row.
 */
@Composable
private fun HorizontalPagerIndicator(
    pageInfo: Route,
    activeColor: Color,
    inactiveColor: Color,
    pageCount: Int,
    modifier: Modifier = Modifier,
    mapIndex: (Int) -> Int = { it },
) {
    val dotWidth = currentSize(GraphRoute.dotWidth())
    val dotHeight = currentSize(GraphRoute.dotHeight())
    val spacing = currentGap(GraphRoute.dotGap())
    val shape = ButtonDimens.cornerShape(GraphRoute.dotCornerShape())
    val density = LocalDensity.current
    val dotWidthPx = with(density) { dotWidth.roundToPx() }
    val spacingPx = with(density) { spacing.roundToPx() }

    // CenterStart puts the active dot at the row's start, so an offset of 0 lands on the first
    // dot.
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val dotModifier = Modifier
                .size(dotWidth, dotHeight)
                .background(inactiveColor, shape)
            // One inactive dot per page; a pageCount of 0 draws none.
            repeat(pageCount) {
                Box(modifier = dotModifier)
            }
        }

        // Drawn over the row. The lambda form of offset reads the pager state during placement, so
        // scrolling moves the dot without recomposing.
        Box(
            modifier = Modifier
                .offset {
                    // Interpolate between the current and the next mapped page while scrolling.
                    val basePage = mapIndex(pageInfo.currentPage())
                    val fraction = pageInfo.currentPageOffsetFraction()
                    // sign gives -1, 0 or 1, so next is the neighbour in the scroll direction, or
                    // basePage itself at fraction 0.
                    val next = mapIndex(pageInfo.currentPage() + sign(fraction).toInt())
                    // For example, basePage 2, next 3 and fraction 0.25 give 2.25.
                    val mappedPosition = basePage + (next - basePage) * abs(fraction)
                    // The position is clamped to [0, pageCount - 1], and with no pages it is
                    // clamped to 0. With a 16px dot and an 8px gap, position 2.25 gives 54px.
                    val offsetPx = ((spacingPx + dotWidthPx) *
                        mappedPosition.coerceIn(0f, (pageCount - 1).coerceAtLeast(0).toFloat()))
                    // toInt truncates the pixel offset toward zero.
                    IntOffset(x = offsetPx.toInt(), y = 0)
                }
                .size(dotWidth, dotHeight)
                .then(
                    // Only draw the active dot if we have items.
                    if (pageCount > 0) Modifier.background(
                        color = activeColor,
                        shape = shape
                    ) else Modifier
                )
        )
    }
}

@Composable
private fun pagerIndicatorColors(): PagerIndicatorColors =
    resolvePagerIndicatorColors(AppTheme.buttonStyles)

private fun resolvePagerIndicatorColors(
    styles: ButtonStyleStore,
): PagerIndicatorColors {
    // Colors supplied by the style store take precedence over the token-derived default.
    val customColors = styles.pagerIndicatorColorsOrNull()
    if (customColors != null) {
        return customColors
    }
    
    val activeColor = ColorTokens.resolveColor(styles, GraphRoute.dotColorToken())
    return PagerIndicatorColors(activeColor = activeColor)
}
