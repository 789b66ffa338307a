/*
 * The tracking label joins fromHistory and text, giving "true:news" for a history entry "news".
 */
package de.dradefen.dalletec.domain.uimodels.search

import app.model.content.TeaserTrackingBase

class SearchSuggestion(
    val text: String,
    val fromHistory: Boolean = false
) : TeaserTrackingBase() {
    override fun getTrackingLabel() = "$fromHistory:$text"
}
