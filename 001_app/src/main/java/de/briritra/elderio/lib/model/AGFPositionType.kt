package de.briritra.elderio.lib.model

/** The position calls of the AGF measurement, by the names the player sends. */
enum class AGFPositionType(val value: String) {
    SET_PLAYHEAD_POSITION("setPlayheadPosition"),
    STOP("stop"),
    END("end"),
    UNKNOWN("");

    companion object {
        fun forString(name: String): AGFPositionType = entries.firstOrNull { it.value == name } ?: UNKNOWN
    }
}
