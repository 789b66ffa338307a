/*
 * Holds one broadcast slot: start and end times, station, and run flags.
 */
package de.dradefen.dalletec.api.model.daserste.common

data class ReplayMap(
    val startTime: Long,
    val endTime: Long,
    val station: String,
    val firstRun: Boolean,
    val rerun: Boolean,
    val intermediate: Boolean
)
