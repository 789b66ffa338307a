package ui.scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

/**
 * A modifier that fades the top and bottom edges of vertically scrolled content based on its
 * [ScrollState], using alpha gradients built with [Brush.verticalGradient].
 *
 * The content is drawn into an offscreen graphics layer and masked with [BlendMode.DstIn].
 * A fading edge is only drawn while there is content scrolled beyond that edge, and it is never
 * higher than the distance scrolled past it.
 *
 * @param scrollState The [ScrollState] of the scrollable element.
 * @param topEdgeHeight Height of the fading edge at the start of the scrollable content.
 * @param bottomEdgeHeight Height of the fading edge at the end of the scrollable content.
 */
fun Modifier.fadingEdges(
    scrollState: ScrollState,
    topEdgeHeight: Dp,
    bottomEdgeHeight: Dp
): Modifier =
    this.then(
        Modifier.graphicsLayer(GraphicsLayerScope::setOffscreenCompositing)
            .drawWithContent { drawFadingEdges(scrollState, topEdgeHeight, bottomEdgeHeight) }
    )

/**
 * Offscreen compositing makes the DstIn masks below act only on this element's pixels; otherwise
 * they would also erase what was drawn behind it.
 */
private fun GraphicsLayerScope.setOffscreenCompositing() {
    compositingStrategy = CompositingStrategy.Offscreen
}

private fun ContentDrawScope.drawFadingEdges(
    state: ScrollState,
    topEdgeHeight: Dp,
    bottomEdgeHeight: Dp
) {
    // Content must be drawn first, because DstIn keeps the already drawn pixels only where the
    // gradient is opaque.
    drawContent()

    // Top fade
    val colors = listOf(Color.Transparent, Color.Black)
    // Gradients are placed in the drawn content's coordinates, where the visible part starts at
    // the scroll offset.
    val topEdgeHeightPixels = state.value.toFloat()
    val edgeHeightPixels = topEdgeHeight.toPx()
    // The top fade grows with the distance scrolled. A 16dp edge at density 2 is 32px, is only
    // 10px after scrolling 10px, and is 0 at the start.
    val topGradientHeight = edgeHeightPixels.coerceAtMost(topEdgeHeightPixels)

    if (topGradientHeight > 0f) {
        drawRect(
            brush =
                Brush.verticalGradient(
                    colors = colors,
                    startY = topEdgeHeightPixels,
                    endY = topEdgeHeightPixels + topGradientHeight
                ),
            blendMode = BlendMode.DstIn
        )
    }

    // Bottom fade
    val bottomColors = listOf(Color.Black, Color.Transparent)
    // This is the visible bottom edge. For content 1000px high with maxValue 600 and value 200, it
    // sits at 600.
    val bottomEdgeHeightPixels = size.height - state.maxValue + state.value
    val bottomEdgeHeightPx = bottomEdgeHeight.toPx()
    // The bottom fade is capped by the distance still left to scroll, so none is drawn at the end.
    val bottomGradientHeight = bottomEdgeHeightPx.coerceAtMost((state.maxValue - state.value).toFloat())

    if (bottomGradientHeight > 0f) {
        drawRect(
            brush =
                Brush.verticalGradient(
                    colors = bottomColors,
                    startY = bottomEdgeHeightPixels - bottomGradientHeight,
                    endY = bottomEdgeHeightPixels
                ),
            blendMode = BlendMode.DstIn
        )
    }
}
