/*
 * Switches a constraint-based container between a fullscreen arrangement and its previous one for
 * the view with targetViewId. Before going fullscreen it can record the target's ratio, percent
 * width, end and bottom anchors and the container height. It then pins the target to all four
 * container edges, and leaving fullscreen writes the recorded values back. The saved flag pairs
 * each save with one restore, so repeated fullscreen calls keep the first snapshot.
 * onFullscreenChanged saves and restores only when keepLayout is true, while onFullscreenToggled
 * always does, and any exception on the way is logged rather than thrown.
 */
package app.player3

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.base.BaseFragment
import app.ui.ext.setImmersiveMode
import logging.Logs
import logging.extensions.info
import logging.extensions.logException

class FullscreenLayoutController(
    private val fragment: BaseFragment,
    private val targetViewId: Int,
    private val containerId: Int,
    private val keepLayout: Boolean
) {
    /**
     * True between a saveLayout and the next restoreLayout; it guards both, so a snapshot is never
     * overwritten by fullscreen values or replayed twice.
     */
    private var saved = false
    private var savedRatio: String? = null
    private var savedWidthPercent = 1f
    /**
     * Anchor fields use -1, the value of ConstraintLayout.LayoutParams.UNSET, for an edge that has
     * no anchor.
     */
    private var savedEndToEnd = -1
    private var savedEndToStart = -1
    private var savedBottomToBottom = -1
    private var savedBottomToTop = -1
    private var savedHeight = 0

    /**
     * Looked up again on every access; requireView throws while the fragment has no view and the
     * !! throws if the id is missing, and handleFullscreenChange catches both.
     */
    private val container: ConstraintLayout
        get() = fragment.requireView().findViewById<ConstraintLayout>(containerId)!!

    private fun applyFullscreenLayout() {
        // The container's own height lives on its layout params, outside the ConstraintSet, which
        // only holds the constraints of its children.
        container.layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        updateConstraints(container) {
            listOf(ConstraintSet.TOP, ConstraintSet.BOTTOM, ConstraintSet.START, ConstraintSet.END).forEach { side ->
                it.connect(targetViewId, side, this.container.id, side)
            }
            // Clearing the ratio and setting 100% width lets the four edge connections alone
            // decide the target's size.
            it.setDimensionRatio(targetViewId, null)
            it.constrainPercentWidth(targetViewId, 1f)
        }
    }

    private fun restoreLayout() {
        if (!saved) return
        updateConstraints(container) {
            it.setDimensionRatio(targetViewId, savedRatio)
            it.constrainPercentWidth(targetViewId, savedWidthPercent)
            // Only one end anchor is written back: endToEnd when it was set, otherwise endToStart.
            // For example, endToEnd = -1 with endToStart set to a sibling's id reconnects END to
            // that sibling's START, and bottom follows the same rule.
            if (savedEndToEnd != ConstraintLayout.LayoutParams.UNSET) {
                it.connect(targetViewId, ConstraintSet.END, savedEndToEnd, ConstraintSet.END)
            } else {
                it.connect(targetViewId, ConstraintSet.END, savedEndToStart, ConstraintSet.START)
            }
            if (savedBottomToBottom != ConstraintLayout.LayoutParams.UNSET) {
                it.connect(targetViewId, ConstraintSet.BOTTOM, savedBottomToBottom, ConstraintSet.BOTTOM)
            } else {
                it.connect(targetViewId, ConstraintSet.BOTTOM, savedBottomToTop, ConstraintSet.TOP)
            }
        }
        container.layoutParams.height = savedHeight
        saved = false
    }

    private fun saveLayout() {
        if (saved) return
        val params = container.getViewById(targetViewId).layoutParams as ConstraintLayout.LayoutParams
        savedRatio = params.dimensionRatio
        savedWidthPercent = params.matchConstraintPercentWidth
        savedEndToEnd = params.endToEnd
        savedEndToStart = params.endToStart
        savedBottomToBottom = params.bottomToBottom
        savedBottomToTop = params.bottomToTop
        savedHeight = container.layoutParams.height
        saved = true
    }

    private fun handleFullscreenChange(fullscreen: Boolean, adjustLayout: Boolean) {
        try {
            when {
                fullscreen -> {
                    // Fullscreen without adjustLayout applies the fullscreen constraints with no
                    // snapshot, so a later exit that also skips adjustLayout leaves them in place.
                    if (adjustLayout) saveLayout()
                    applyFullscreenLayout()
                }

                adjustLayout -> restoreLayout()
            }
        } catch (e: Exception) {
            Logs.compositeLogger.logException(e, "onFullscreenChange: ")
        }
    }

    /**
     * Copies the layout's current constraints, lets block edit the copy, then applies it back, so
     * all edits made in block take effect together.
     */
    private fun updateConstraints(layout: ConstraintLayout, block: (ConstraintSet) -> Unit) {
        val set = ConstraintSet()
        // With isForceId false, clone skips children that have no id instead of throwing.
        set.isForceId = false
        set.clone(layout)
        block(set)
        set.applyTo(layout)
    }

    fun onFullscreenChanged(fullscreen: Boolean) {
        Logs.compositeLogger.info("onFullscreenChanged: fullscreen=" + fullscreen)
        fragment.activity?.setImmersiveMode(fullscreen)
        handleFullscreenChange(fullscreen, keepLayout)
    }

    fun onFullscreenToggled(fullscreen: Boolean) {
        handleFullscreenChange(fullscreen, adjustLayout = true)
    }
}
