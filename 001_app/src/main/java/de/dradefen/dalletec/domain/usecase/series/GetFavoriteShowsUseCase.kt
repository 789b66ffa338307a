/*
 * Loads one page of favorite shows from the repository and converts each entry to a SeriesModel,
 * keeping the repository's order.
 */
package de.dradefen.dalletec.domain.usecase.series

import de.dradefen.dalletec.data.source.shows.ShowRepository
import de.dradefen.dalletec.domain.mappers.SeriesMapper
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel

import io.reactivex.Single

import java.util.ArrayList

import javax.inject.Inject

class GetFavoriteShowsUseCase @Inject constructor(private val repository: ShowRepository) {
    /**
     * The conversion runs inside map, so it happens only when the returned Single is subscribed
     * and emits.
     */
    operator fun invoke(params: Params): Single<ArrayList<SeriesModel>> {
        return repository.getFavoriteShows(
            params.offset,
            params.limit
        ).map { list ->
            ArrayList<SeriesModel>().also { delegateList ->
                list.forEach { delegateList.add(SeriesMapper.toSeriesModel(it)) }
            }
        }
    }

    /**
     * With the defaults, a request asks for up to 100 favorites starting at offset 0.
     */
    data class Params(val offset: Int = 0, val limit: Int = 100)
}
