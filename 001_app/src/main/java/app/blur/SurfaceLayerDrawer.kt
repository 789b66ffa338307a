/*
 * Renders a Compose graphics layer onto an Android Surface. It locks a canvas, clears it to
 * transparent and wraps it as a Compose canvas sized to the surface. It then draws the layer
 * through the supplied CanvasDrawScope and posts the canvas back.
 */
package app.blur

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.view.Surface

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.Density

object SurfaceLayerDrawer {

    fun drawLayerToSurface(surface: Surface, layer: GraphicsLayer, density: Density, scope: CanvasDrawScope) {
        drawLayerToSurfaceInternal(surface, layer, density, scope)
    }

    private fun drawLayerToSurfaceInternal(surface: Surface, layer: GraphicsLayer, density: Density, scope: CanvasDrawScope) {
        // Hardware canvases need API 23. Older devices fall back to a software canvas, where a
        // null dirty rectangle locks the whole surface.
        val androidCanvas = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            surface.lockHardwareCanvas()
        } else {
            surface.lockCanvas(null)
        }

        try {
            androidCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            val composeCanvas = Canvas(androidCanvas)

            val size = Size(androidCanvas.width.toFloat(), androidCanvas.height.toFloat())

            scope.draw(
                density = density,
                layoutDirection = scope.layoutDirection,
                canvas = composeCanvas,
                size = size
            ) {
                drawLayer(layer)
            }

        } finally {
            // Doing this in finally unlocks and posts the surface even if drawing throws, so the
            // next lock does not fail on a still-locked surface.
            surface.unlockCanvasAndPost(androidCanvas)
        }
    }
}
