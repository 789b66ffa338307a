/*
 * Scrolls the EPG layout to a time slot and, if asked, focuses the time row of that slot.
 */
package epg.ui

import epg2.EpgViewModel
import epg.layout.EpgLayoutState
import app.epg2.EpgJumpEntry
import app.epg2.EpgTimeSlot
import epg.data.EpgFilter
import androidx.compose.runtime.MutableState

suspend fun scrollToFocusedChannel(
    vm: EpgViewModel,
    slot: EpgTimeSlot,
    entry: EpgJumpEntry,
    st: EpgLayoutState,
    scrollOffset: Int,
    scrollPadding: Int,
    shouldFocus: Boolean,
    req: FocusRequesters,
    pendingFlag: MutableState<Boolean>
) {

    // Clears the pending flag before the scroll starts.
    setBooleanFlag(pendingFlag, false)
    // The entry must be an EpgFilter, or the cast throws.
    scrollLayoutToTimeSlot(vm, slot, entry as EpgFilter, st, scrollOffset, scrollPadding)
    // NOW is never focused; other slots focus the requester that time rows register under their
    // block index.
    if (shouldFocus && slot != EpgTimeSlot.NOW)
        req.focusOrder[slot.dayOffset].requestFocus()
}
