/*
 * Holds one page of series entries with total count, page number and size.
 */
package de.dradefen.dalletec.api.model.daserste.series

import de.dradefen.dalletec.api.model.daserste.common.Entry

data class SeriesResult(
    val resultCount: Int,
    val entries: List<Entry>,
    val pageNumber: Int,
    val pageSize: Int
)
