/*
 * Holds a series page as a list of SeriesWidget entries together with a tracking map of untyped
 * values.
 */
package de.dradefen.dalletec.api.model.ard.shows

data class SeriesResult(
    val widgets: List<SeriesWidget>,
    val tracking: Map<String, Any>,
)
