/*
 * Builds a new 48x48 dp vector image on each call from four filled paths, with viewport units
 * matching dp one to one. Paths paint in declaration order, so later ones cover earlier ones: two
 * color2 pieces, then a color1 shape spanning y 6.759 to 28.312, then a translucent color3 oval.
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
 * Builds the 48x48 "Home" icon, filling its parts with the given [VeldaDorColors].
 */
object HomeIcon {
    @JvmStatic
    fun create(colors: VeldaDorColors): ImageVector {
      return ImageVector.Builder(
        name = "Home",
        defaultWidth = 48.dp,
        defaultHeight = 48.dp,
        viewportWidth = 48f,
        viewportHeight = 48f
      ).apply {
        // Stroke is null on every path, so the stroke settings here and below draw nothing.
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
          // A new path starts at the origin, so this relative move lands at (23.59, 43.093); the
          // edges then run to (37.168, 41.447), round a 3.3-radius corner to (40.058, 38.527), and
          // pass (41.733, 23.413), (31.683, 9.698) and (21.632, 25.372).
          moveToRelative(23.59f, 43.093f)
          lineToRelative(13.578f, -1.646f)
          arcToRelative(3.3f, 3.3f, 0f, false, false, 2.89f, -2.92f)
          lineToRelative(1.675f, -15.114f)
          lineToRelative(-10.05f, -13.715f)
          lineToRelative(-10.051f, 15.674f)
          lineToRelative(1.959f, 17.72f)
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
          // This piece's edge from (21.632, 25.47) to (23.591, 43.102) lies almost on the first
          // piece's last edge, so the two color2 pieces meet nearly edge to edge.
          moveToRelative(6.938f, 23.51f)
          lineToRelative(14.694f, 1.96f)
          lineToRelative(1.959f, 17.632f)
          lineToRelative(-11.54f, -2.469f)
          arcToRelative(3.33f, 3.33f, 0f, false, true, -2.566f, -2.664f)
          lineTo(6.938f, 23.51f)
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
          // Drawn over both color2 pieces, covering them where they overlap; its corners are
          // rounded by arcs of radius about 2.93.
          moveTo(41.733f, 26.35f)
          arcToRelative(2.92f, 2.92f, 0f, false, true, -2.37f, -1.204f)
          lineToRelative(-7.524f, -10.267f)
          lineTo(24.1f, 26.96f)
          arcToRelative(2.937f, 2.937f, 0f, false, true, -2.478f, 1.352f)
          horizontalLineToRelative(0.01f)
          // The 0.01 step and this short curve round the corner from (21.622, 28.312) to (21.24,
          // 28.282) before the long edge to (6.546, 26.332).
          curveToRelative(-0.128f, 0.0f, -0.255f, 0.0f, -0.392f, -0.03f)
          lineToRelative(-14.694f, -1.95f)
          arcToRelative(2.918f, 2.918f, 0f, false, true, -2.312f, -1.762f)
          arcToRelative(2.94f, 2.94f, 0f, false, true, 0.333f, -2.89f)
          lineTo(14.608f, 7.964f)
          arcToRelative(2.933f, 2.933f, 0f, false, true, 2.37f, -1.205f)
          horizontalLineToRelative(14.63f)
          arcToRelative(2.93f, 2.93f, 0f, false, true, 2.445f, 1.205f)
          lineToRelative(10.05f, 13.714f)
          arcToRelative(2.932f, 2.932f, 0f, false, true, -0.636f, 4.105f)
          arcToRelative(2.936f, 2.936f, 0f, false, true, -1.734f, 0.568f)
          close()
        }
        path(
          fill = SolidColor(colors.color3),
          fillAlpha = 0.8f,
          stroke = null,
          strokeAlpha = 0.8f,
          strokeLineWidth = 0f,
          strokeLineCap = StrokeCap.Butt,
          strokeLineJoin = StrokeJoin.Miter,
          strokeLineMiter = 4f,
          pathFillType = PathFillType.NonZero,
        ) {
          // Four cubic curves pass (31.955, 21.178), (27.133, 27.436) and (31.413, 34.078), giving
          // an oval about 9.1 wide and 12.9 tall; fillAlpha 0.8 lets the shapes beneath show
          // through.
          moveTo(36.235f, 27.82f)
          curveToRelative(0.15f, -3.563f, -1.766f, -6.536f, -4.28f, -6.642f)
          curveToRelative(-2.513f, -0.106f, -4.672f, 2.696f, -4.822f, 6.258f)
          curveToRelative(-0.15f, 3.563f, 1.766f, 6.536f, 4.28f, 6.642f)
          curveToRelative(2.513f, 0.106f, 4.672f, -2.696f, 4.822f, -6.259f)
          close()
        }
      }.build()
    }
}
