/*
 * Builds the heart icon as a Compose ImageVector whose 48-unit viewport maps one to one onto 48dp.
 * A primary-colored heart is painted first, then a secondary-colored curved highlight is painted
 * over its upper left from the same VeldaDorColors.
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

object MeinsIcon {
    fun createIcon(colors: VeldaDorColors): ImageVector = ImageVector.Builder("Meins", 48.dp, 48.dp, 48f, 48f).apply {
        // Heart
        path(fill = SolidColor(colors.primary), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero) {
            // Only this point is absolute and every later command is relative, so moving it shifts
            // the whole heart. The first four arcs run over the two lobes and meet at the centre
            // dip near (23.532, 14.802), since 39.068 − 2.724 − 6.582 − 6.23 = 23.532.
            moveTo(39.068f, 21.708f)
            arcToRelative(9.27f, 9.27f, 0f, false, false, -2.724f, -6.583f)
            arcToRelative(9.214f, 9.214f, 0f, false, false, -6.582f, -2.723f)
            arcToRelative(9.249f, 9.249f, 0f, false, false, -6.23f, 2.4f)
            arcToRelative(9.23f, 9.23f, 0f, false, false, -6.23f, -2.4f)
            curveToRelative(-2.489f, 0f, -4.82f, 0.97f, -6.584f, 2.723f)
            curveToRelative(-3.624f, 3.624f, -3.624f, 9.531f, 0f, 13.156f)
            lineToRelative(2.087f, 2.086f)
            reflectiveCurveToRelative(0.04f, 0.06f, 0.069f, 0.088f)
            lineToRelative(8.13f, 8.131f)
            arcToRelative(3.526f, 3.526f, 0f, false, false, 2.518f, 1.038f)
            horizontalLineToRelative(0.02f)
            curveToRelative(0.91f, 0f, 1.821f, -0.342f, 2.517f, -1.038f)
            lineToRelative(8.13f, -8.13f)
            reflectiveCurveToRelative(0.04f, -0.06f, 0.069f, -0.079f)
            lineToRelative(2.086f, -2.086f)
            arcToRelative(9.255f, 9.255f, 0f, false, false, 2.724f, -6.583f)
            close()
        }
        // Highlight arc on the heart
        path(fill = SolidColor(colors.secondary), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd) {
            // The highlight is a band with rounded ends. The inner arc has radius 4.409 and the
            // outer 7.347, and 7.347 − 4.409 = 2.938 ≈ 2 × 1.47, so the two radius-1.47 arcs are
            // half circles that close the band's ends.
            moveTo(19.338f, 17.657f)
            arcToRelative(4.409f, 4.409f, 0f, false, false, -6.45f, 3.425f)
            arcToRelative(1.47f, 1.47f, 0f, true, true, -2.921f, -0.312f)
            arcToRelative(7.347f, 7.347f, 0f, false, true, 10.749f, -5.709f)
            arcToRelative(1.47f, 1.47f, 0f, true, true, -1.378f, 2.596f)
            close()
        }
    }.build()
}
