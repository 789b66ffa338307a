/*
 * Pairs horizontal or vertical scrolling with a drawn scrollbar thumb whose length and position
 * reflect how much of the content is visible. Each public modifier passes its ScrollBarConfig into
 * the private scrollbar modifier, then applies the matching Compose scroll modifier with the same
 * ScrollState and reverse flag. Inside scrollbar, remembered derived states track scrolling,
 * orientation and scrollability, and an animated alpha brightens the thumb while scrolling.
 */
package ui.scroll

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The scrollbar comes before horizontalScroll so its draw scope has the viewport's size rather
 * than the content's, and the thumb math uses that size as the track length.
 */
fun Modifier.horizontalScrollWithScrollbar(
    scrollState: ScrollState,
    enabled: Boolean = true,
    flingBehavior: FlingBehavior? = null,
    reverseScrolling: Boolean = false,
    scrollbarConfig: ScrollBarConfig = ScrollBarConfig()
) =
    this.scrollbar(
        state = scrollState,
        orientation = Orientation.Horizontal,
        reverseScrolling = reverseScrolling,
        thickness = scrollbarConfig.indicatorThickness,
        color = scrollbarConfig.indicatorColor,
        padding = scrollbarConfig.padding
    )
        .horizontalScroll(
            state = scrollState,
            enabled = enabled,
            flingBehavior = flingBehavior,
            reverseScrolling = reverseScrolling
        )

fun Modifier.verticalScrollWithScrollbar(
    scrollState: ScrollState,
    enabled: Boolean = true,
    flingBehavior: FlingBehavior? = null,
    reverseScrolling: Boolean = false,
    scrollbarConfig: ScrollBarConfig = ScrollBarConfig()
) =
    this.scrollbar(
        state = scrollState,
        orientation = Orientation.Vertical,
        reverseScrolling = reverseScrolling,
        thickness = scrollbarConfig.indicatorThickness,
        color = scrollbarConfig.indicatorColor,
        padding = scrollbarConfig.padding
    )
        .verticalScroll(
            state = scrollState,
            enabled = enabled,
            flingBehavior = flingBehavior,
            reverseScrolling = reverseScrolling
        )

private fun ScrollState.isScrolling() = this.isScrollInProgress

private fun ScrollState.canScroll() = this.canScrollBackward || this.canScrollForward

private fun State<Boolean>.isScrollable() = this.value

private fun State<Boolean>.isActive() = this.value

private fun State<Float>.getFloatValue() = this.value

private fun Orientation.isVerticalOrientation() = this == Orientation.Vertical

private fun State<Boolean>.isVertical() = this.value

/**
 * The thumb alpha moves only between 0.2 and 0.6, so the alpha clause holds once composed and the
 * thumb remains visible at low alpha while idle.
 */
private fun ScrollState.isScrollingOrAnimating(alpha: State<Float>) =
    this.isScrollInProgress || alpha.getFloatValue() > 0f

private fun State<Boolean>.isInProgress() = this.value

/**
 * Uses composed because each call site needs its own remembered and animated state; value and
 * maxValue are pixels along the scroll axis.
 */
private fun Modifier.scrollbar(
    state: ScrollState,
    orientation: Orientation,
    thickness: Dp,
    color: Color,
    padding: PaddingValues,
    reverseScrolling: Boolean = false
) =
    composed {
        // if scroll is in progress (scrolling or flinging) we will animate
        // the scrollbar opacity
        val isScrolling =
            remember(state.isScrollInProgress) { derivedStateOf { state.isScrolling() } }

        // subtle animation on thumb alpha
        val thumbAlpha =
        animateFloatAsState(
            targetValue = if (isScrolling.isActive()) .6f else .2f,
            animationSpec =
                tween(
                    delayMillis = if (isScrolling.isActive()) 0 else 1500,
                    durationMillis = if (isScrolling.isActive()) 150 else 500 // fade in faster
                ),
            label = "scrollBarAnimation"
        )

        val isVertical =
            remember(orientation) { derivedStateOf { orientation.isVerticalOrientation() } }

        // After scrolling stops, the thumb holds 0.6 alpha for 1500 ms and then fades to 0.2 over
        // 500 ms; a new scroll brightens it within 150 ms with no delay.
        val isScrollingOrAnimating =
            remember(
                state.isScrollInProgress,
                thumbAlpha.getFloatValue()
            ) {
                derivedStateOf { state.isScrollingOrAnimating(thumbAlpha) }
            }

        // Both flags are false only when there is no room to scroll in either direction, as when
        // the content fits the viewport, and then no thumb is drawn.
        val isScrollable =
            remember(
                state.canScrollBackward,
                state.canScrollForward
            ) { derivedStateOf { state.canScroll() } }

        drawWithContent {
            drawContent()
            if (isScrollingOrAnimating.isInProgress() && isScrollable.isScrollable()) {
                // Padding is converted to pixels on each draw, with start and end resolved against
                // layoutDirection, and the list order top, bottom, start, end matches the indices
                // read below.
                val paddingValues =
                    listOf(
                        padding.calculateTopPadding().toPx(),
                        padding.calculateBottomPadding().toPx(),
                        padding.calculateStartPadding(layoutDirection).toPx(),
                        padding.calculateEndPadding(layoutDirection).toPx()
                    )

                val top = paddingValues[0]
                val bottom = paddingValues[1]
                val start = paddingValues[2]
                val end = paddingValues[3]

                // With reverseScrolling, a value of 0 shows the far end of the content, so
                // maxValue minus value gives the distance from the top or start edge where the
                // thumb is placed.
                val scrollValue =
                    (if (reverseScrolling) state.maxValue - state.value else state.value).toFloat()

                val showVertical = isVertical.isVertical()
                // region coordinates
                val regionDimension1 =
                    if (showVertical) {
                        this.size.height
                    } else {
                        this.size.width
                    }

                val regionDimension2 =
                    if (showVertical) {
                        this.size.width
                    } else {
                        this.size.height
                    }

                // Total content length is the overflow plus the visible length; for example,
                // maxValue 300 px and a 300 px viewport give 600. The floor keeps the divisor
                // above zero.
                val scrollMax = (state.maxValue + regionDimension1).coerceAtLeast(0.001f)

                // the thickness of the scrollbar
                val thumbThickness = thickness.toPx()
                // the length of the track
                val trackLength = regionDimension1

                // Padding on both ends of the axis is subtracted from the thumb; with the 600 px
                // example and 2 px padding on each side, the thumb is 150 - 4 = 146 px.
                val thumbLengthFactor = trackLength / scrollMax
                // if your content is 600dp large your region is 300dp large,
                // the thumb will be drawn
                // to be half the length of the track.
                val thumbLength =
                    (thumbLengthFactor * trackLength)
                        .minus(if (showVertical) top + bottom else start + end)

                // the size and offset we need to place the scrollbar
                val thumbSize =
                    if (showVertical) {
                        Size(thumbThickness, thumbLength)
                    } else {
                        Size(thumbLength, thumbThickness)
                    }

                // The thumb's start is scrollValue's share of the content mapped onto the track.
                // At full scroll, 300 × 300 / 600 = 150; adding 2 px of top padding places the end
                // of the 146 px thumb at 298, exactly the bottom padding short of the track end.
                val regionOffset1 = regionDimension1 * scrollValue / scrollMax
                // Across the axis, the thumb sits against the right edge for vertical bars and the
                // bottom edge for horizontal ones, inset by its thickness plus the end or bottom
                // padding.
                val regionOffset2 =
                    if (showVertical) {
                        regionDimension2 - thumbThickness - end
                    } else {
                        regionDimension2 - thumbThickness - bottom
                    }

                val parallelOffset =
                    if (showVertical) {
                        Offset(
                            regionOffset2,
                            regionOffset1 + top
                        )
                    } else {
                        Offset(regionOffset1 + start, regionOffset2)
                    }

                // draw the thumb, inset by the padding
                drawRoundRect(
                    color = color,
                    topLeft = parallelOffset,
                    size = thumbSize,
                    cornerRadius = CornerRadius(x = thickness.toPx() / 2, y = thickness.toPx() / 2),
                    alpha = thumbAlpha.getFloatValue()
                )
            }
        }
    }
