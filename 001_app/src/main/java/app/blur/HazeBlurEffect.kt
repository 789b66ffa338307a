/*
 * Draws blurred content by building a scaled content layer from the given state, attaching a
 * render effect and the state's alpha to that layer, and drawing it. The effect is cached in a
 * field between draws and replaced only when updateRenderEffect decides to.
 */
package app.blur

import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.drawLayer

import dev.chrisbanes.haze.b_2
import dev.chrisbanes.haze.m

class HazeBlurEffect(private val state: b_2) : BlurDrawable {
    private var renderEffect: RenderEffect? = null

    override fun DrawScope.draw() {
        createAndDrawScaledContentLayer(state) { layer ->
            state.g0()
            // This must run before the assignment below, so the layer gets the effect for this
            // frame and not the one from the previous draw.
            updateRenderEffect(state)
            layer.renderEffect = renderEffect
            layer.alpha = state.alpha
            drawLayer(layer)
        }
    }

    // Rebuilds the effect when none exists yet or when any of the relevant state flags is set.
    private fun updateRenderEffect(
        state: b_2
    ) {
        if (renderEffect == null || Bitmask.matches(
                state.X(),
                expected = 120563,
            )
        ) {
            renderEffect = m(state)
        }
    }
}
