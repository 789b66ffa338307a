/*
 * Answers bring-into-view requests by giving the parent an empty rect and stopping any vertical
 * scroll of the shared state, so focus changes never move the grid.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package epg.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.relocation.BringIntoViewResponder
import androidx.compose.ui.geometry.Rect
import epg.layout.EpgLayoutState

class EpgBringIntoView(
    private val state: EpgLayoutState
) : BringIntoViewResponder {

    /**
     * Returning Rect.Zero gives ancestors no child area to reveal.
     */
    override fun calculateRectForParent(localRect: Rect): Rect =  Rect.Zero

    // Only halts the vertical scroll instead of moving the child into view
    override suspend fun bringChildIntoView(localRect: () -> Rect?) {
        state.verticalScrollState().stopScroll(MutatePriority.PreventUserInput)
    }
}
