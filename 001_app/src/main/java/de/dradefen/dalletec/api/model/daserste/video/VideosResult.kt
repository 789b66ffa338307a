/*
 * Holds one page of video entries; defaults allow building it empty, with page fields and entries
 * mutable.
 */
package de.dradefen.dalletec.api.model.daserste.video

import de.dradefen.dalletec.api.model.daserste.common.Entry

data class VideosResult(
    val resultCount: Int = 0,
    var pageNumber: Int = 0,
    var pageSize: Int = 0,
    var entries: List<Entry> = emptyList()
)
