/*
 * Pairs a series with a list of related items of any DelegateModel type.
 */
package de.dradefen.dalletec.domain.uimodels.series

import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel

data class SeriesDetailsModel(
    val series: SeriesModel,
    val relatedContent : ArrayList<DelegateModel>
)
