/*
 * Reports a one-time impression for a key when the laid-out element is at least half inside the
 * window's visible display frame while its lifecycle is resumed. Each positioning pass and each
 * resume runs checkImpression, which asks the NetworkMonitor from LocalImpressionState whether the
 * key was already recorded. updateConfiguration reads the composition locals inside observeReads,
 * so a change in either one re-runs it and moves the lifecycle observer to the new owner.
 */
package app.ui.impression

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

class ImpressionModifierNode(
    var key: Any,
    var onImpression: (Any) -> Unit,
) :
    Modifier.Node(),
    CompositionLocalConsumerModifierNode,
    GlobalPositionAwareModifierNode,
    ObserverModifierNode {

    /**
     * Re-checks on resume, because returning to the screen may not trigger a new positioning pass.
     */
    private val lifecycleObserver =
        object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                checkImpression()
            }
        }

    private var impressionState: NetworkMonitor? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var coordinates: LayoutCoordinates? = null

    // At least half of the component's area has to lie within the visible bounds.
    private fun isSufficientlyVisible(
        compSize: IntSize,
        compBounds: Rect,
        visibleBounds: Rect,
    ): Boolean {
        val intersectBounds = compBounds.intersect(visibleBounds)
        return if (intersectBounds.isEmpty) {
            false
        } else {
            // Divides the intersection area by the full area: a 100x100 element with a 100x50
            // visible slice gives 5000 / 10000 = 0.5, which counts.
            val percent =
                ((intersectBounds.right - intersectBounds.left) *
                    (intersectBounds.bottom - intersectBounds.top) / (compSize.width * compSize.height))
            percent >= 0.5f
        }
    }

    private fun isLifecycleResumed(): Boolean {
        val lifecycleOwner = lifecycleOwner ?: return false
        return lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    private fun checkImpression() {
        val state = impressionState ?: return
        val coordinates = coordinates ?: return
        if (state.hasImpression(key)) return // already collected this impression
        if (!coordinates.isAttached) return

        if (!isLifecycleResumed()) return

        val view = currentValueOf(LocalView)

        val bounds = coordinates.boundsInWindow()

        // Builds an Android rect, fills it with the view's getWindowVisibleDisplayFrame and
        // converts it to a Compose Rect for the intersection.
        val visibleBounds =
            android.graphics.Rect().also { rect -> view.getWindowVisibleDisplayFrame(rect) }

        if (isSufficientlyVisible(coordinates.size, bounds, visibleBounds.toComposeRect())) {
            // Recording the key before the callback makes later positioning passes and resumes
            // stop at the hasImpression check for this key.
            state.recordImpression(key)
            onImpression(key)
        }
    }

    /**
     * Runs when a composition local read inside observeReads changes, rebinding the state and the
     * lifecycle owner.
     */
    override fun onObservedReadsChanged() {
        updateConfiguration()
    }

    private fun updateConfiguration() {
        observeReads {
            impressionState = currentValueOf(LocalImpressionState)

            // Unregisters from the previous owner first, so a replaced owner does not keep calling
            // this node.
            lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
            val lifecycleOwner =
                currentValueOf(LocalLifecycleOwner).also {
                    this.lifecycleOwner = it
                }

            lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
        }
    }

    override fun onAttach() {
        super.onAttach()
        updateConfiguration()
    }

    override fun onDetach() {
        super.onDetach()
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        this.coordinates = coordinates
        checkImpression()
    }
}
