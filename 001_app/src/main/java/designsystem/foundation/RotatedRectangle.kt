/*
 * Draws a blurred, tinted panel whose top edge slants by a few degrees. RotatedRectangle clips a
 * Box to rotatedShape(4f), applies a haze effect from the shared HazeState with a gradient tint of
 * the given color, and pads the content. rotatedShape builds the outline with the trigonometry
 * below, lowering one top corner depending on the sign of the angle.
 */
package designsystem.foundation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect
import kotlin.math.abs
import kotlin.math.sin

@Composable
fun RotatedRectangle(
    hazeState: HazeState,
    color: Color,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(top = 16.dp),
    content: @Composable BoxScope.() -> Unit,
) {
    // Top padding is the fixed 16dp plus the caller's padding, so the default gives 32dp.
    Box(
        modifier = modifier
            .clip(rotatedShape(4f))
            .hazeEffect(hazeState) {
                fallbackTint = HazeTint(color)
                // An infinite startY puts the gradient start at the bottom, so the tint is full
                // color up to 80% of the height from the bottom and fades to 10% alpha at the top.
                style = HazeStyle(
                    tints = listOf(
                        HazeTint(
                            Brush.verticalGradient(
                                0.8f to color,
                                0.9f to color.copy(alpha = 0.6f),
                                1.0f to color.copy(alpha = 0.1f),
                                startY = Float.POSITIVE_INFINITY,
                                endY = 0f,
                            )
                        )
                    )
                )
            }
            .padding(top = 16.dp)
            .padding(padding),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

fun rotatedShape(rotatePct: Float): Shape =
    GenericShape { size: Size, layoutDirection: LayoutDirection ->

        if (rotatePct < 0f) {
            val bottomLeftHeightPct = 90 - abs(rotatePct)
            val bottomRightHeightPct = abs(rotatePct)

            // Width divided by sin(90 - a) times sin(a) equals width times tan(a), so a width of
            // 300 at 4 degrees lowers the corner by about 21 px; the positive branch uses the same
            // formula for the left corner.
            val rightHeight = size.width / sin(degreesToRadians(bottomLeftHeightPct)) * sin(degreesToRadians(bottomRightHeightPct))

            lineTo(size.width, rightHeight)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)

        } else {
            val bottomLeftHeightPct = 90 - rotatePct
            val bottomRightHeightPct = rotatePct

            val leftHeight = size.width / sin(degreesToRadians(bottomLeftHeightPct)) * sin(degreesToRadians(bottomRightHeightPct))

            moveTo(size.width, 0f)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
            lineTo(0f, leftHeight)
        }
}

private fun degreesToRadians(degrees: Float): Float {
    return Math.toRadians(degrees.toDouble()).toFloat()
}
