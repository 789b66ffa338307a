/*
 * Builds the search icon as a Compose ImageVector on a 48-unit viewport drawn at 48dp, colored
 * from the passed VeldaDorColors. Three paths paint in order: a secondary-colored handle at the
 * lower left, a primary-colored lens ring over it, and a secondary-colored dot inside the lens.
 */
package ui.icon

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import app.veldador.VeldaDorColors

object SucheIcon {
    fun createIcon(colors: VeldaDorColors): ImageVector = ImageVector.Builder("Suche", 48.dp, 48.dp, 48f, 48f).apply {
        // Handle
        path(fill = SolidColor(colors.secondary), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero) {
            // Each arc of radius 4.611 spans a chord of about 6.521 = 4.611 × √2, which makes it a
            // quarter circle. The pair of arcs at each end forms one of the handle's rounded caps.
            moveTo(17.707f, 36.495f)
            arcToRelative(4.611f, 4.611f, 0f, false, false, 0.1f, -6.521f)
            arcToRelative(4.611f, 4.611f, 0f, false, false, -6.521f, -0.092f)
            // This absolute point sits among relative commands, so moving the start point
            // stretches this straight side rather than shifting it.
            lineTo(6.31f, 34.713f)
            arcToRelative(4.611f, 4.611f, 0f, false, false, -0.1f, 6.521f)
            arcToRelative(4.611f, 4.611f, 0f, false, false, 6.522f, 0.092f)
            lineToRelative(4.975f, -4.831f)
            close()
        }
        // Lens ring
        path(fill = SolidColor(colors.primary), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd) {
            moveTo(29.314f, 33.134f)
            horizontalLineToRelative(0.225f)
            curveToRelative(3.81f, 0f, 7.396f, -1.46f, 10.139f, -4.114f)
            arcToRelative(14.486f, 14.486f, 0f, false, false, 4.418f, -10.237f)
            // This is the only absolute arc endpoint in the subpath, so it stays put if the start
            // point moves, while the relative commands around it shift.
            arcTo(14.461f, 14.461f, 0f, false, false, 39.982f, 8.42f)
            arcToRelative(14.486f, 14.486f, 0f, false, false, -10.237f, -4.418f)
            curveToRelative(-3.909f, -0.049f, -7.572f, 1.401f, -10.364f, 4.114f)
            arcToRelative(14.486f, 14.486f, 0f, false, false, -4.418f, 10.237f)
            arcToRelative(14.46f, 14.46f, 0f, false, false, 4.114f, 10.364f)
            arcToRelative(14.485f, 14.485f, 0f, false, false, 10.237f, 4.418f)
            close()

            // Inner circle of radius 10.285 around about (29.56, 18.54), positioned on its own
            // rather than from the outer outline. EvenOdd leaves it empty, so the ring is about
            // 14.486 − 10.285 ≈ 4.2 units thick.
            moveTo(39.844f, 18.538f)
            curveToRelative(0f, 5.681f, -4.604f, 10.286f, -10.285f, 10.286f)
            curveToRelative(-5.68f, 0f, -10.286f, -4.605f, -10.286f, -10.286f)
            curveToRelative(0f, -5.68f, 4.605f, -10.285f, 10.286f, -10.285f)
            curveToRelative(5.68f, 0f, 10.286f, 4.605f, 10.286f, 10.285f)
            close()
        }

        // Small dot inside the lens
        path(fill = SolidColor(colors.secondary), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero) {
            moveTo(25.768f, 18.068f)
            // Two half circles of radius 3.36, up and back down the 6.72 diameter, give a full dot
            // centered at (25.768, 14.708). Because the chord equals the diameter, the large-arc
            // flag makes no difference.
            arcToRelative(3.36f, 3.36f, 0f, true, false, 0f, -6.72f)
            arcToRelative(3.36f, 3.36f, 0f, false, false, 0f, 6.72f)
            close()
        }
    }.build()
}
