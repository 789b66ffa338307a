/*
 * Moves the scroll position to the item's row start less offsetPx when the current position is at
 * or past that point, or when the screen ends above the bounds' height.
 */
package epg.ui

import epg.layout.EpgLayoutState

class ScrollToEdge(private val layout: EpgLayoutState, private val item: EpgListItem, private val unitPx: Int, private val offsetPx:Int) {
    suspend operator fun invoke() {
        val scrollTo = layout.scrollState.value;
        // With yHu 3, unitPx 100 and offsetPx 50, scrollEnd is 250, so a position of 400 jumps
        // back to 250.
        val scrollEnd = (item.yHu * unitPx)-offsetPx
        if(scrollTo>=scrollEnd) {
            layout.scrollState.scrollTo(scrollEnd)
        } else if (scrollTo + getScreenHeight() < item.bounds.height * unitPx) {
            layout.scrollState.scrollTo(scrollEnd)
        }
    }
}
