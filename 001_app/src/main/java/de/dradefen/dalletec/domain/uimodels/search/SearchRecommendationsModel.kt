/*
 * Holds a titled list of untyped items with a title-visibility flag.
 */
package de.dradefen.dalletec.domain.uimodels.search

data class SearchRecommendationsModel(
    val title: String,
    val titleVisible: Boolean,
    val items: List<Any>,
)
