/*
 * A jump entry that picks a date instead of a time slot. It passes no target and a no-op onJump,
 * so choices are reported through onDateOffsetSelected.
 */
package app.epg2

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.dates.AccessibilityHelper

class EpgDateSelector(
    label: String,
    dateTimeFormatter: AccessibilityHelper,
    val onDateOffsetSelected: (Int) -> Unit,
) : EpgJumpEntry(
    label = label,
    onJump = { _, _ ->
        /* no-op */
    },
    target = null,
) {
    val selectedFlag = mutableStateOf(false)
    val selectedOffset = mutableIntStateOf(7)
    // Builds 15 dates for day offsets -7 through 7, each formatted once plain and once with the
    // accessibility flag.
    val dates = (-7..7).map { index ->
        EpgDate(
            label = dateTimeFormatter.formatDayLabel(index, false, false),
            accessibilityLabel = dateTimeFormatter.formatDayLabel(index, false, true),

            )
    }

    companion object
}
