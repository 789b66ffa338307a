/*
 * Builds the live/play icon as a Compose ImageVector from three filled paths, each painted over
 * the ones before it: a disc with a triangular hole, a ring around that disc, and a triangle that
 * fills the hole. Colors come from the passed VeldaDorColors, and each call builds a new vector
 * from them. The 24-unit viewport is drawn at 48dp, so one unit renders as two dp.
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

object LiveMobileIcon {
    fun createIcon(colors: VeldaDorColors): ImageVector = ImageVector.Builder("LiveMobile", 48.dp, 48.dp, 24f, 24f).apply {
        // Inner disc with the play triangle cut out
        path(fill = SolidColor(colors.secondary), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd) {
            // The disc is a circle of radius 18.1837 − 11.8163 = 6.3674 around (11.8163, 11.9999),
            // drawn as four quarter-circle Béziers.
            moveTo(18.1837f, 11.9999f)
            curveTo(18.1837f, 15.5165f, 15.3329f, 18.3673f, 11.8163f, 18.3673f)
            curveTo(8.2997f, 18.3673f, 5.449f, 15.5165f, 5.449f, 11.9999f)
            curveTo(5.449f, 8.4833f, 8.2997f, 5.6326f, 11.8163f, 5.6326f)
            curveTo(15.3329f, 5.6326f, 18.1837f, 8.4833f, 18.1837f, 11.9999f)
            close()
            // With EvenOdd fill, this second subpath inside the disc is left unpainted. Its points
            // are the same as the triangle path below, so editing one needs the same edit in the
            // other, or a gap or overlap shows.
            moveTo(10.9624f, 8.7255f)
            lineTo(14.7127f, 11.0276f)
            verticalLineTo(11.0163f)
            curveTo(15.4222f, 11.4529f, 15.4222f, 12.536f, 14.7127f, 12.9726f)
            lineTo(10.9624f, 15.2747f)
            curveTo(10.2529f, 15.7113f, 9.3673f, 15.167f, 9.3673f, 14.2994f)
            verticalLineTo(9.7008f)
            curveTo(9.3673f, 8.8332f, 10.2529f, 8.2889f, 10.9624f, 8.7255f)
            close()
        }

        // Outer ring around the inner disc
        path(fill = SolidColor(colors.primary), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd) {
            // The outer circle has radius 20.6327 − 11.8163 = 8.8164, so the ring is 8.8164 −
            // 6.3674 ≈ 2.449 units wide, about 4.9dp at 48dp.
            moveTo(20.6327f, 11.9999f)
            curveTo(20.6327f, 16.869f, 16.6854f, 20.8162f, 11.8163f, 20.8162f)
            curveTo(6.9472f, 20.8162f, 3f, 16.869f, 3f, 11.9999f)
            curveTo(3f, 7.1308f, 6.9472f, 3.1836f, 11.8163f, 3.1836f)
            curveTo(16.6854f, 3.1836f, 20.6327f, 7.1308f, 20.6327f, 11.9999f)
            close()
            // Repeats the disc outline exactly, and EvenOdd turns the area inside it into the
            // ring's hole, so ring and disc meet edge to edge.
            moveTo(18.1837f, 11.9999f)
            curveTo(18.1837f, 15.5165f, 15.3329f, 18.3673f, 11.8163f, 18.3673f)
            curveTo(8.2997f, 18.3673f, 5.449f, 15.5165f, 5.449f, 11.9999f)
            curveTo(5.449f, 8.4833f, 8.2997f, 5.6326f, 11.8163f, 5.6326f)
            curveTo(15.3329f, 5.6326f, 18.1837f, 8.4833f, 18.1837f, 11.9999f)
            close()
        }

        // Play triangle
        path(fill = SolidColor(colors.tertiary), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero) {
            // Traced in the reverse direction of the hole in the disc. With NonZero and a single
            // subpath, the direction has no effect on what gets filled.
            moveTo(14.7127f, 11.0276f)
            lineTo(10.9624f, 8.7255f)
            curveTo(10.2529f, 8.2889f, 9.3673f, 8.8332f, 9.3673f, 9.7008f)
            verticalLineTo(14.2994f)
            curveTo(9.3673f, 15.167f, 10.2529f, 15.7113f, 10.9624f, 15.2747f)
            lineTo(14.7127f, 12.9726f)
            curveTo(15.4222f, 12.536f, 15.4222f, 11.4529f, 14.7127f, 11.0163f)
            verticalLineTo(11.0276f)
            close()
        }
    }.build()
}
