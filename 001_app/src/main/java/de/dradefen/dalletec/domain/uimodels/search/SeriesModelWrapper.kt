/*
 * Carries totalElements separately from the size of the series list.
 */
package de.dradefen.dalletec.domain.uimodels.search

import app.model.content.TeaserTrackingBase

data class SeriesModelWrapper(
    val series: List<TeaserTrackingBase>,
    val totalElements: Int,
)
