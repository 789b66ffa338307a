/*
 * Fades the chosen edges of any content to transparent. The content is rendered into an offscreen
 * layer, then each edge with a positive width gets a gradient rectangle drawn with DstIn, which
 * scales the content's alpha by the gradient's alpha. fadingEdges appends that layer and drawing
 * step to the receiver. drawFadingEdges then calls the two fade helpers once per edge, in start,
 * end, top, bottom order.
 */
package designsystem.foundation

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
import androidx.compose.ui.unit.dp

fun Modifier.fadingEdges(
    start: Dp = 0.dp,
    end: Dp = 0.dp,
    top: Dp = 0.dp,
    bottom: Dp = 0.dp,
    color: Color = Color.Black
): Modifier {
    val edgeModifier =
        Modifier.graphicsLayer { applyOffscreenLayer() }
            .drawWithContent { drawFadingEdges(color, start, end, top, bottom, this) }
    return then(edgeModifier)
}

// Draws into an offscreen layer so the DstIn masks only affect this content.
private fun GraphicsLayerScope.applyOffscreenLayer() {
    compositingStrategy = CompositingStrategy.Offscreen
}

private fun drawHorizontalFade(
    scope: ContentDrawScope,
    colors: List<Color>,
    startX: Float,
    endX: Float
) {
    scope.drawRect(
        brush = Brush.horizontalGradient(colors, startX = startX, endX = endX),
        blendMode = BlendMode.DstIn
    )
}

private fun drawVerticalFade(
    scope: ContentDrawScope,
    colors: List<Color>,
    startY: Float,
    endY: Float
) {
    scope.drawRect(
        brush = Brush.verticalGradient(colors, startY = startY, endY = endY),
        blendMode = BlendMode.DstIn
    )
}

private fun drawFadingEdges(
    color: Color,
    start: Dp,
    end: Dp,
    top: Dp,
    bottom: Dp,
    scope: ContentDrawScope
) {
    scope.drawContent()
    // Only the alpha of color matters for DstIn, so the default opaque black keeps the content
    // fully visible beyond each band.
    val colors = listOf(color, Color.Transparent)
    // The gradient runs from the band's inner edge back to x = 0. With start at 16dp and density
    // 2, the content fades from full at 32px to invisible at 0.
    if (start > 0.dp) drawHorizontalFade(scope, colors, scope.run { start.toPx() }, 0f)
    if (end > 0.dp)
        drawHorizontalFade(
            scope,
            colors,
            scope.size.width - scope.run { end.toPx() },
            scope.size.width
        )
    if (top > 0.dp) drawVerticalFade(scope, colors, scope.run { top.toPx() }, 0f)
    if (bottom > 0.dp)
        drawVerticalFade(scope, colors, scope.size.height - scope.run { bottom.toPx() }, scope.size.height)
}
