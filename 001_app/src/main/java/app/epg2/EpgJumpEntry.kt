/*
 * A menu entry that calls onJump with its time slot and holds Compose selection state.
 */
package app.epg2

import androidx.compose.runtime.mutableStateOf

open class EpgJumpEntry(
    val label: String,
    val onJump: (EpgTimeSlot, EpgJumpEntry) -> Unit,
    val target: EpgTimeSlot?,
) {
    val selectedState = mutableStateOf(false)

    /**
     * Takes the label from the slot.
     */
    constructor(
        target: EpgTimeSlot,
        onJump: (EpgTimeSlot, EpgJumpEntry) -> Unit
    ) : this(target.label, onJump, target)
}
