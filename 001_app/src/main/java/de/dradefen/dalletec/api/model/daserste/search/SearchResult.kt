/*
 * Wraps search output as a list of paged video results, reusing VideosResult.
 */
package de.dradefen.dalletec.api.model.daserste.search

import de.dradefen.dalletec.api.model.daserste.video.VideosResult

data class SearchResult(
    val result: List<VideosResult>
)
