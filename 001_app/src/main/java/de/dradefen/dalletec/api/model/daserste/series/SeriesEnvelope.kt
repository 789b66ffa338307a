/*
 * Wraps a list of paged SeriesResult blocks as one object.
 */
package de.dradefen.dalletec.api.model.daserste.series

data class SeriesEnvelope(
    val result: List<SeriesResult>
)
