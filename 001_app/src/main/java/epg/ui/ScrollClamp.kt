package epg.ui

import epg.layout.EpgLayoutState

class ScrollClamp(private val layout: EpgLayoutState, private val item: EpgListItem, private val unitPx: Int, private val offsetPx:Int) {
    // Scrolls to the item's row when the current position is past it or the visible area ends before the bounds' height
    suspend operator fun invoke() {
        val scrollTo = layout.scrollState.value;
        // Scrolls only when strictly past the target; sitting exactly at it leaves the position
        // unchanged.
        if (scrollTo > (item.yHu * unitPx) - offsetPx || scrollTo + getScreenHeight() < item.bounds.height * unitPx) {
            layout.scrollState.scrollTo((item.yHu * unitPx) - offsetPx)
        }
    }
}
