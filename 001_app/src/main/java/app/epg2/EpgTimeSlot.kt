/*
 * Fixed jump targets: NOW keeps the default dayOffset of -1, and the others set 0 to 2.
 */
package app.epg2

enum class EpgTimeSlot(
    val label: String,
    val dayOffset: Int = -1,
) {
    NOW(
        label = "Jetzt",
    ),
    TIME_2015(
        label = "20:15",
        dayOffset = 2,
    ),
    TIME_1400(
        label = "14:00",
        dayOffset = 1,
    ),
    TIME_0530(
        label = "05:30",
        dayOffset = 0,
    ),
}
