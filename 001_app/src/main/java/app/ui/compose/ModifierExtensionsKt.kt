/*
 * Modifier extensions that fade edges, apply a modifier only under a condition, and turn
 * horizontal swipes into a direction callback that springs back to the center.
 */
package app.ui.compose

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.snap
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Fades the top and/or bottom edge of the content over fadeSize pixels; the offscreen layer makes
 * DstIn blending act only on this content, not on what lies behind it.
 */
fun Modifier.drawFadeEdges(
    fadeSize: Float,
    fadeTop: Boolean = false,
    fadeBottom: Boolean = false
): Modifier = graphicsLayer(
    // Trigger rendering to the offscreen buffer
    compositingStrategy = CompositingStrategy.Offscreen
).drawWithContent {
    // Draw the modified content
    drawContent()

    // With DstIn the content keeps the gradient's alpha, so each strip is fully transparent at the
    // outer edge and fully visible fadeSize pixels in; for height 500 and fadeSize 40, the bottom
    // strip spans y 460 to 500 and its gradient runs upward from y 500.
    val colors = listOf(Color.Transparent, Color.White)
    if (fadeTop) drawRect(
        Brush.verticalGradient(colors, 0f, fadeSize),
        Offset(0f, 0f),
        Size(size.width, fadeSize),
        blendMode = BlendMode.DstIn
    )
    if (fadeBottom) drawRect(
        Brush.verticalGradient(colors, size.height, size.height - fadeSize),
        Offset(0f, size.height - fadeSize),
        Size(size.width, fadeSize),
        blendMode = BlendMode.DstIn
    )
}

@Composable
fun Modifier.conditional(
    condition: Boolean,
    modifier: @Composable Modifier.() -> Modifier
): Modifier = if (condition) {
    // When condition is false, the receiver is returned unchanged and the lambda is never invoked.
    then(Modifier.modifier())
} else {
    this
}

@Composable
fun Modifier.horizontalSwipeNavigation(
    anchorOffset: Float,
    onSwipe: (Int) -> Unit
) = this.composed {
    val state = remember {
        // Dragging right settles on -1 and dragging left on 1; both the positional and the
        // velocity thresholds equal anchorOffset.
        AnchoredDraggableState(
            initialValue = 0,
            anchors = DraggableAnchors {
                -1 at anchorOffset
                1 at -anchorOffset
                0 at 0f
            },
            positionalThreshold = { totalDistance -> anchorOffset },
            velocityThreshold = { anchorOffset },
            snapAnimationSpec = snap(),
            decayAnimationSpec = exponentialDecay()
        )
    }

    // After onSwipe reports -1 or 1, snapping back to 0 changes settledValue again, and the
    // relaunched effect then does nothing because the value is 0.
    LaunchedEffect(state.settledValue) {
        if (state.settledValue != 0) {
            onSwipe(state.settledValue)
            state.snapTo(0)  // Reset to center after triggering swipe
        }
    }

    anchoredDraggable(
        state = state,
        orientation = Orientation.Horizontal,
        enabled = true
    )
}
