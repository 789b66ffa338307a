/*
 * Scrolls the list to a time slot, then optionally moves focus there through the FocusRequesters
 * that the channel builder attaches.
 */
package epg.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import app.epg2.EpgJumpEntry
import app.epg2.EpgTimeSlot
import epg.data.EpgFilter
import epg2.EpgViewModel

// Desplaza la lista a la franja indicada y, si focusOn, le pide el foco
suspend fun FocusScrollEffect (
    viewModel: EpgViewModel,
    timeSlot : EpgTimeSlot,
    jumpEntry: EpgJumpEntry,
    listState: State<LazyListState>,
    focusRequesters: FocusRequesters,
    focusOn: Boolean
) {
    // If jumpEntry is not an EpgFilter, the cast throws before any focus change.
    scrollListToTimeSlot(
        viewModel  = viewModel,
        slot       = timeSlot,
        filter     = jumpEntry as EpgFilter,
        listState  = listState.value,
    )
    if (focusOn) {
        // Any exception from requestFocus or from the focusOrder index is swallowed, so the scroll
        // still stands.
        try {
            if (timeSlot == EpgTimeSlot.NOW) {
                focusRequesters.sixthFocus.requestFocus()
            } else
                focusRequesters.focusOrder [timeSlot.dayOffset].requestFocus()
        } catch (_: Exception) { }
    }
}
