/*
 * Fetches one page of a series' details and maps it into a SERIES page. The page holds the series
 * model, its related videos converted to on-demand video teasers, and the response's tracking
 * data.
 */
package de.dradefen.dalletec.domain.usecase.series

import de.dradefen.dalletec.data.source.shows.ShowRepository
import de.dradefen.dalletec.domain.mappers.SeriesMapper
import de.dradefen.dalletec.domain.mappers.WidgetMapper
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.common.Page.PageType
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.series.SeriesDetailsModel
import de.dradefen.dalletec.domain.uimodels.teasers.TeaserType

import io.reactivex.Single

import javax.inject.Inject

class GetSeriesDetailsUseCase @Inject constructor(private val repository: ShowRepository) {
    operator fun invoke(params: Params): Single<Page<SeriesDetailsModel>> {
        // showId and pageNumber are passed unchanged to the repository.
        return repository.getSeriesDetails(
            params.showId,
            params.pageNumber
        ).map {
            // The related-video list is cast to ArrayList<DelegateModel>, so toVideoModelList must
            // return an ArrayList instance; otherwise map throws a ClassCastException and the
            // Single fails with it.
            Page(
                PageType.SERIES, SeriesDetailsModel(
                    series = SeriesMapper.toSeriesModel(it.data),
                    relatedVideos = WidgetMapper.toVideoModelList(
                        list = it.data.relatedVideos,
                        TeaserType.TYPE_ONDEMAND
                    ) as ArrayList<DelegateModel>
                ),
                it.page.tracking
            )
        }
    }

    data class Params(val showId: String, val pageNumber: Int)
}
