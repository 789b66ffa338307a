/*
 * Adds or removes a series favorite, depending on the add flag.
 */
package de.dradefen.dalletec.domain.usecase.series

import de.dradefen.dalletec.data.source.shows.ShowRepository

import javax.inject.Inject

class AddFavoriteSeriesUseCase @Inject constructor(private val repository: ShowRepository) {
    operator fun invoke(params: Params) {
        if (params.add) {
            // Both subscribe callbacks are empty, so the caller gets neither completion nor error
            // from either branch.
            repository.addFavoriteShow(params.seriesId).subscribe({ }, { })
        } else {
            repository.removeFavoriteShow(params.seriesId).subscribe({ }, { })
        }
    }

    data class Params(val add: Boolean, val seriesId: String)
}
