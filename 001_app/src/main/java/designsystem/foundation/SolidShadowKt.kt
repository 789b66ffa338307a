/*
 * Draws a solid copy of a shape shifted down by the elevation, behind the content, as a flat
 * shadow; solidShadow attaches it through drawBehind, and drawShadowOutline moves the canvas,
 * draws, then moves it back.
 */
package designsystem.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.solidShadow(color: Color, elevation: Dp, shape: Shape): Modifier {
    // A zero elevation adds no drawing step.
    return if (elevation == 0.dp) {
        this
    } else {
        then(Modifier.drawBehind { drawShadowOutline(elevation, shape, color) })
    }
}

private fun DrawScope.drawShadowOutline(elevation: Dp, shape: Shape, color: Color) {
    val elevationPx = elevation.toPx()
    // At density 2, 4.dp shifts the outline down 8 px.
    drawContext.transform.translate(0f, elevationPx)
    try {
        // The outline uses this node's size, so the shadow matches the content's bounds.
        val outline = shape.createOutline(size, layoutDirection, /* density = */ this)
        drawOutline(outline, color)
    } finally {
        // Undoing the shift in finally keeps later drawing in this scope unshifted, even if
        // creating the outline throws.
        drawContext.transform.translate(0f, -elevationPx)
    }
}
