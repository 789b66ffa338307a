/*
 * Builds a new 48x48 dp vector image on each call from four filled paths painted in declaration
 * order. A color2 bar drawn first is partly covered by a color1 frame, a color2 rounded rectangle
 * then paints over the frame's opening and inner edges, and a color3 rounded triangle is drawn
 * last on top.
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

/**
 * Builds the 48x48 "Live" icon, filling its parts with the given [VeldaDorColors].
 */
object LiveIcon {
    @JvmStatic
    fun create(colors: VeldaDorColors): ImageVector {
      return ImageVector.Builder(
        name = "Live",
        defaultWidth = 48.dp,
        defaultHeight = 48.dp,
        viewportWidth = 48f,
        viewportHeight = 48f
      ).apply {
        path(
          fill = SolidColor(colors.color2),
          fillAlpha = 1f,
          stroke = null,
          strokeAlpha = 1f,
          strokeLineWidth = 0f,
          strokeLineCap = StrokeCap.Butt,
          strokeLineJoin = StrokeJoin.Miter,
          strokeLineMiter = 4f,
          pathFillType = PathFillType.NonZero,
        ) {
          // Each pair of 2.935-radius arcs turns the path back on itself to give a rounded end, so
          // the bar spans x 8.857 to 38.245 and y 33.469 to 39.347.
          moveTo(35.306f, 39.347f)
          horizontalLineToRelative(-23.51f)
          arcToRelative(2.935f, 2.935f, 0f, false, true, -2.939f, -2.939f)
          arcToRelative(2.935f, 2.935f, 0f, false, true, 2.939f, -2.939f)
          horizontalLineToRelative(23.51f)
          arcToRelative(2.935f, 2.935f, 0f, false, true, 2.939f, 2.939f)
          arcToRelative(2.935f, 2.935f, 0f, false, true, -2.939f, 2.939f)
          close()
        }
        path(
          fill = SolidColor(colors.color1),
          fillAlpha = 1f,
          stroke = null,
          strokeAlpha = 1f,
          strokeLineWidth = 0f,
          strokeLineCap = StrokeCap.Butt,
          strokeLineJoin = StrokeJoin.Miter,
          strokeLineMiter = 4f,
          pathFillType = PathFillType.NonZero,
        ) {
          // The outer rim runs from (2, 8) to (45.102, 35.429) with 2.935-radius corners.
          moveTo(42.163f, 35.429f)
          horizontalLineTo(4.94f)
          arcTo(2.935f, 2.935f, 0f, false, true, 2.0f, 32.489f)
          verticalLineTo(10.94f)
          arcTo(2.935f, 2.935f, 0f, false, true, 4.939f, 8.0f)
          horizontalLineToRelative(37.224f)
          arcToRelative(2.935f, 2.935f, 0f, false, true, 2.939f, 2.939f)
          verticalLineToRelative(21.55f)
          arcToRelative(2.935f, 2.935f, 0f, false, true, -2.939f, 2.94f)
          close()
          // This inner rectangle, x 7.878 to 39.224 and y 13.878 to 29.55, is traced in the
          // opposite direction to the rim, so under NonZero fill the windings cancel and it stays
          // a hole.
          moveTo(7.878f, 29.55f)
          horizontalLineToRelative(31.346f)
          verticalLineTo(13.878f)
          horizontalLineTo(7.878f)
          verticalLineTo(29.55f)
          close()
        }
        path(
          fill = SolidColor(colors.color2),
          fillAlpha = 1f,
          stroke = null,
          strokeAlpha = 1f,
          strokeLineWidth = 0f,
          strokeLineCap = StrokeCap.Butt,
          strokeLineJoin = StrokeJoin.Miter,
          strokeLineMiter = 4f,
          pathFillType = PathFillType.NonZero,
        ) {
          // Spanning x 5.918 to 41.184 and y 11.918 to 31.51 with 1-radius corners, this rectangle
          // covers the hole plus a 1.96-unit band of the frame around it.
          moveTo(40.184f, 11.918f)
          horizontalLineTo(6.918f)
          arcToRelative(1f, 1f, 0f, false, false, -1f, 1f)
          verticalLineTo(30.51f)
          arcToRelative(1f, 1f, 0f, false, false, 1f, 1f)
          horizontalLineToRelative(33.266f)
          arcToRelative(1f, 1f, 0f, false, false, 1f, -1f)
          verticalLineTo(12.918f)
          arcToRelative(1f, 1f, 0f, false, false, -1f, -1f)
          close()
        }
        path(
          fill = SolidColor(colors.color3),
          fillAlpha = 1f,
          stroke = null,
          strokeAlpha = 1f,
          strokeLineWidth = 0f,
          strokeLineCap = StrokeCap.Butt,
          strokeLineJoin = StrokeJoin.Miter,
          strokeLineMiter = 4f,
          pathFillType = PathFillType.NonZero,
        ) {
          // A new path starts at the origin, so this lands at (28.958, 20.02); the points then go
          // to (22.072, 16.042), round to (19.142, 17.727), drop to (19.142, 25.672) and reach
          // (28.958, 23.38).
          moveToRelative(28.958f, 20.02f)
          lineToRelative(-6.886f, -3.978f)
          curveToRelative(-1.303f, -0.754f, -2.93f, 0.186f, -2.93f, 1.685f)
          verticalLineToRelative(7.945f)
          curveToRelative(0f, 1.498f, 1.627f, 2.439f, 2.93f, 1.685f)
          lineToRelative(6.886f, -3.977f)
          // The 1.95-radius arc rounds the right tip up to (28.958, 20.0), and the 0.02 step
          // returns to the start so close() adds no extra edge.
          arcToRelative(1.95f, 1.95f, 0f, false, false, 0f, -3.38f)
          verticalLineToRelative(0.02f)
          close()
        }
      }.build()
    }
}
