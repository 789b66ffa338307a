package epg.data

import androidx.compose.runtime.mutableStateOf
import app.epg2.EpgJumpEntry
import app.epg2.EpgTimeSlot

/** A jump button of the filter row for one time slot; visible says whether the row shows it. */
class EpgFilter(
    target: EpgTimeSlot,
    onClick: (EpgTimeSlot, EpgFilter) -> Unit,
) : EpgJumpEntry(target, { slot, entry -> onClick(slot, entry as EpgFilter) }) {
    val visible = mutableStateOf(true)
}
