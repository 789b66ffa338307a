/*
 * Loads one page of a season from the remote source and turns the response into a
 * SeriesSeasonModel. Params holds the season id together with the page number and page size. The
 * mapping step passes the entity to PageMapper.mapSeason.
 */
package app.paging

import api.model.series.SeriesSeasonEntity
import app.data.series.ShowRemoteSource
import app.series.SeriesSeasonModel
import app.widget.mapper.PageMapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import javax.inject.Inject

class SeasonPageUseCase @Inject constructor(
    private val remoteSource: ShowRemoteSource,
    private val seriesMapper: PageMapper
) {
    data class Params(
        val seasonId: String,
        val pageNumber: Int,
        val pageSize: Int
    )

    /**
     * Returns a Single that emits the mapped season page or the fetch error.
     */
    fun load(params: Params): Single<SeriesSeasonModel> = remoteSource
        .fetchSeason(params.seasonId, params.pageNumber, params.pageSize)
        .map(SeasonPageMapper(seriesMapper))

    private class SeasonPageMapper(
        private val seriesMapper: PageMapper
    ) : Function<SeriesSeasonEntity, SeriesSeasonModel> {
        override fun apply(season: SeriesSeasonEntity): SeriesSeasonModel =
            seriesMapper.mapSeason(season)
    }
}
