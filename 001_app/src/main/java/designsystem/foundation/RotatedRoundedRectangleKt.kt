/*
 * Clips composable content to a rounded shape with one leaning side, draws a tinted haze blur
 * inside that shape, and lays the content out inset from the leaning side. createRotatedShape
 * returns both the outline and a closure that turns a size into insets through
 * computePaddingValues. The composable remembers that pair per density and angle and hands it to a
 * custom MeasurePolicy. At measure time the chosen size goes through the closure, the insets
 * shrink the child constraints, and the child is placed past the top and leaning-side insets.
 */
package designsystem.foundation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.blur.TeaserShape
import app.theme4.CardDefaults2
import dev.chrisbanes.haze.HazeProgressive
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * The angle is in degrees: a negative angle leans the right side, a positive one the mirrored left
 * side, and zero gives a plain rectangle with both top corners rounded. paddingValues pads the
 * content Box inside the computed insets.
 */
@Composable
public fun RotatedRoundedCornerRectangle(
    hazeState: TeaserShape,
    color: Color,
    modifier: Modifier = Modifier,
    angle: Float = -4f,
    paddingValues: PaddingValues = SafeAreaPaddings.paddingFor(angle),
    content: @Composable BoxScope.() -> Unit,
) {
    val density: Density = LocalDensity.current
    // Rebuilt only when density or angle changes. The corner radius is fixed at 32 dp.
    val safeAreaShapeInfo = remember(density, angle) {
        createRotatedShape(
            angle = angle,
            density = density,
            cornerRadius = 32.dp
        )
    }
    val shape = safeAreaShapeInfo.shape

    // Used for an axis only when the incoming constraints leave it unbounded with a zero minimum.
    val stretchPx: Int = remember(density) { with(density) { CardDefaults2.imageWidth.dp.roundToPx() } }

    // Clipping comes before hazeEffect in the chain, so the blur and tints are drawn only inside
    // the shape.
    val shapedModifier = modifier.clip(shape)
    val hazeModifier = shapedModifier.hazeEffect(hazeState) {
        // Infinite offsets in a linear gradient resolve to the drawn bounds, so this brush runs
        // diagonally from the bottom-left to the top-right corner. It holds the full color for the
        // first 20% and then eases to 80% alpha.
        progressive = HazeProgressive.Brush(
            Brush.linearGradient(
                0.20f to color,
                1f to color.copy(alpha = 0.8f),
                start = Offset(0f, Float.POSITIVE_INFINITY),
                end = Offset(Float.POSITIVE_INFINITY, 0f),
            )
        )

        // The two tints stack: one fades from 70% alpha near the left to almost clear at the
        // right, the other from 70% near the bottom to almost clear at the top.
        style = HazeStyle(
            tints = listOf(
                HazeTint(
                    Brush.horizontalGradient(
                        0.20f to color.copy(alpha = 0.7f),
                        1f to color.copy(alpha = 0.01f),
                        startX = 0f,
                        endX = Float.POSITIVE_INFINITY
                    )
                ),
                HazeTint(
                    Brush.verticalGradient(
                        0.20f to color.copy(alpha = 0.7f),
                        1f to color.copy(alpha = 0.01f),
                        startY = Float.POSITIVE_INFINITY,
                        endY = 0f
                    )
                )
            )
        )
    }

    // Keyed on the shape info too, so a new angle or density yields a policy that captures the new
    // safe-area closure.
    val measurePolicy = remember<MeasurePolicy>(stretchPx, safeAreaShapeInfo, density) {
        MeasurePolicy { measurables, constraints ->
            val measurable = measurables[0]

            // Unbounded axes fall back to the card image width
            val width: Int = when {
                // A bounded axis takes its maximum, and an unbounded axis with a positive minimum
                // takes that minimum.
                constraints.hasFixedWidth -> constraints.maxWidth
                constraints.hasBoundedWidth -> constraints.maxWidth
                constraints.minWidth > 0 -> constraints.minWidth
                else -> stretchPx
            }
            val height: Int = when {
                constraints.hasFixedHeight -> constraints.maxHeight
                constraints.hasBoundedHeight -> constraints.maxHeight
                constraints.minHeight > 0 -> constraints.minHeight
                else -> stretchPx
            }

            // Insets depend on the size chosen above, not on the child's final size. Example:
            // angle −4 with a fixed 300x200 px area at density 1 gives end ≈ 200·tan4° ≈ 13.99 and
            // top ≈ 186.01·tan4° ≈ 13.01.
            val safeArea: PaddingValues =
                safeAreaShapeInfo.calculateSafeArea(Size(width.toFloat(), height.toFloat()))

            // Each side is rounded on its own, so the example yields right 14, top 13, left 0 and
            // bottom 0.
            val topPadding: Int = with(density) { safeArea.calculateTopPadding().toPx() }.roundToInt()
            val bottomPadding: Int = with(density) { safeArea.calculateBottomPadding().toPx() }.roundToInt()
            val leftPadding: Int =
                with(density) { safeArea.calculateLeftPadding(layoutDirection).toPx() }.roundToInt()
            val rightPadding: Int =
                with(density) { safeArea.calculateRightPadding(layoutDirection).toPx() }.roundToInt()

            val horizontalPadding = leftPadding + rightPadding
            val verticalPadding = topPadding + bottomPadding

            // Subtracting the insets from a small minimum can go below zero, hence the clamp.
            val minWidth: Int = constraints.minWidth - horizontalPadding
            val minWidthRange = minWidth.coerceAtLeast(0)

            // An infinite maximum stays infinite, and the maximum is raised to the minimum if the
            // insets would invert the range. The example gives the child an exact 286x187.
            val maxWidth: Int =
                if (constraints.maxWidth == Constraints.Infinity)
                    Constraints.Infinity
                else
                    constraints.maxWidth - horizontalPadding
            val maxWidthRange = maxWidth.coerceAtLeast(minWidthRange)

            val minHeight: Int = constraints.minHeight - verticalPadding
            val minHeightRange = minHeight.coerceAtLeast(0)

            val maxHeight: Int =
                if (constraints.maxHeight == Constraints.Infinity)
                    Constraints.Infinity
                else
                    constraints.maxHeight - verticalPadding
            val maxHeightRange = maxHeight.coerceAtLeast(minHeightRange)

            val placeable = measurable.measure(
                Constraints(
                    minWidth = minWidthRange,
                    maxWidth = maxWidthRange,
                    minHeight = minHeightRange,
                    maxHeight = maxHeightRange,
                )
            )

            // Adding the insets back and clamping into the incoming constraints keeps the reported
            // size legal even when the child overflows its range; the example reports 300x200.
            val measuredWidth = (placeable.width + horizontalPadding)
                .coerceIn(constraints.minWidth, constraints.maxWidth)
            val measuredHeight = (placeable.height + verticalPadding)
                .coerceIn(constraints.minHeight, constraints.maxHeight)

            layout(measuredWidth, measuredHeight) {
                placeable.placeRelative(leftPadding, topPadding)
            }
        }
    }

    // The content is wrapped in one padded Box, which is why the policy reads only measurables[0].
    Layout(
        content = { Box(modifier = Modifier.padding(paddingValues)) { content() } },
        modifier = hazeModifier,
        measurePolicy = measurePolicy
    )
}

private fun degreesToRadians(degrees: Float): Float = Math.toRadians(degrees.toDouble()).toFloat()

/**
 * The shape is drawn in an unflipped frame with a horizontal top edge, then transformed. The
 * returned info pairs that shape with a size-to-insets function that captures angle and density.
 */
fun createRotatedShape(angle: Float, density: Density, cornerRadius: Dp): SafeAreaShapeInfo {
    val radius = with(density) { cornerRadius.toPx() }
    // GenericShape runs this block for each size, while radius is converted to pixels once,
    // outside it.
    val shape = GenericShape { size: Size, layoutDirection: LayoutDirection ->
        if (angle == 0f) {
            lineTo(size.width, 0f)
            lineTo(size.width, size.height - radius)
            arcTo(
                rect = Rect(Offset(size.width - radius, size.height - radius), radius),
                startAngleDegrees = 0f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            lineTo(radius, size.height)
            arcTo(
                rect = Rect(Offset(radius, size.height - radius), radius),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            lineTo(0f, 0f)
        } else {
            moveTo(size.width, 0f)

            // The slope tan(90° + |angle|) is negative and steep, about −14.3 for 4°. edgeTopC
            // makes the line pass through (width, 0), so the edge drifts left as y grows.
            val edgeTopRad = degreesToRadians(90f + abs(angle))
            val edgeTopSlope = tan(edgeTopRad)
            val edgeTopC = -size.width * edgeTopSlope

            val intersectionY = size.height - radius

            // Top edge shifted inward by the corner radius; it meets y = intersectionY at the arc center
            val edgeTopBottomC1 = edgeTopC - sqrt(edgeTopSlope.pow(2) + 1) * radius
            // Solving that shifted line at y = height − radius gives the arc centre's x.
            val centerX: Float = (intersectionY - edgeTopBottomC1) / edgeTopSlope

            // The bottom edge is perpendicular to the leaning edge; for 4° its slope is about
            // 0.07.
            val edgeBottomSlope = -1 / edgeTopSlope

            // This is the foot of the perpendicular from the arc centre to the leaning edge, where
            // the straight part of that edge ends.
            val intersectionX: Float =
                (intersectionY - edgeBottomSlope * centerX - edgeTopC) / (edgeTopSlope - edgeBottomSlope)
            val edgeTopSy: Float = edgeTopSlope * intersectionX + edgeTopC
            lineTo(intersectionX, edgeTopSy)

            arcTo(
                rect = Rect(Offset(centerX, intersectionY), radius),
                startAngleDegrees = 0f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // Rotating the centre-to-foot vector by 90° gives the point where the bottom edge
            // leaves the arc.
            val bottomLeftX: Float = centerX - (edgeTopSy - intersectionY)
            val bottomLeftY: Float = intersectionY + (intersectionX - centerX)
            lineTo(bottomLeftX, bottomLeftY)

            val topLeftX = 0f
            // Extending the bottom edge to x = 0 gives its left end; the path then closes through
            // the origin.
            val topLeftY: Float = bottomLeftY - edgeBottomSlope * bottomLeftX
            lineTo(topLeftX, topLeftY)
            lineTo(0f, 0f)
            lineTo(size.width, 0f)
        }
        // Flip vertically, and mirror horizontally for positive angles
        val matrix = Matrix()
        // For positive angles the outline is mirrored about the vertical centre line before the
        // vertical flip.
        if (angle > 0f) {
            matrix.translate(x = size.width)
            matrix.scale(x = -1f, y = 1f)
        }
        matrix.translate(y = size.height)
        matrix.scale(y = -1f)
        transform(matrix)
    }
    return SafeAreaShapeInfo(
        shape = shape,
        calculateSafeArea = { size ->
            computePaddingValues(
                angle = angle,
                density = density,
                size = size,
            )
        }
    )
}

/**
 * Only the height enters the result, and a zero angle or an empty size yields no insets.
 */
private fun computePaddingValues(
    angle: Float,
    density: Density,
    size: Size
): PaddingValues {
    if (angle == 0f || size.isEmpty()) return PaddingValues(0.dp)

    if (angle > 0f) {
        // sin(angle)/sin(90° − angle) equals tan(angle), so the side inset is height·tan(angle)
        // and the top inset is the remaining height times tan(angle). For angle 4 and height 100
        // px, that gives 6.99 and about 6.50.
        val alpha0 = 90 - angle
        val topLeftPadding: Float = size.height
            .div(sin(degreesToRadians(alpha0)))
            .times(sin(degreesToRadians(angle)))
        val topRightPadding: Float = size.height
            .minus(topLeftPadding)
            .div(sin(degreesToRadians(alpha0)))
            .times(sin(degreesToRadians(angle)))
        // Above 45°, tan(angle) exceeds 1 and the top term turns negative, so the clamp sets it to
        // zero.
        return PaddingValues(
            start = with(density) { topLeftPadding.coerceAtLeast(0f).toDp() },
            top = with(density) { topRightPadding.coerceAtLeast(0f).toDp() },
        )
    } else {
        // This branch mirrors the positive case: the side inset goes to end, and sin(−angle) keeps
        // the factor positive.
        val alpha0 = 90 + angle
        val topRightPadding: Float = size.height
            .div(sin(degreesToRadians(alpha0)))
            .times(sin(-degreesToRadians(angle)))
        val topLeftPadding: Float = size.height
            .minus(topRightPadding)
            .div(sin(degreesToRadians(alpha0)))
            .times(sin(-degreesToRadians(angle)))
        return PaddingValues(
            end = with(density) { topRightPadding.coerceAtLeast(0f).toDp() },
            top = with(density) { topLeftPadding.coerceAtLeast(0f).toDp() },
        )
    }
}
