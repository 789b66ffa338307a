/*
 * Holds search hits as two separate Teaser lists, vodResults and showResults, plus a tracking map
 * of untyped values.
 */
package de.dradefen.dalletec.api.model.ard.search

import de.dradefen.dalletec.api.model.ard.widgets.Teaser

data class SearchTeaserResult(
    val vodResults: List<Teaser>,
    val showResults: List<Teaser>,
    val tracking: Map<String, Any>,
)
