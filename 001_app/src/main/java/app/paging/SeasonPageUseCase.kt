package app.paging

import api.model.series.SeriesSeasonEntity
import app.data.series.SeriesRemoteSource
import app.series.SeriesSeasonModel
import app.widget.mapper.PageMapper
import na.x_2
import qa.g

class SeasonPageUseCase(
    private val remoteSource: SeriesRemoteSource,
    private val seriesMapper: PageMapper
) {
    data class Params(
        val seasonId: String,
        val pageNumber: Int,
        val pageSize: Int
    )

    fun load(params: Params): x_2<SeriesSeasonModel> = remoteSource
        .fetchSeasonPage(params.seasonId, params.pageNumber, params.pageSize)
        .map(SeasonPageMapper(seriesMapper))

    /**
     * Holds no state of its own; each load builds a new mapper around the shared seriesMapper,
     * which does all the season mapping.
     */
    private class SeasonPageMapper(
        private val seriesMapper: PageMapper
    ) : g<SeriesSeasonEntity, SeriesSeasonModel> {
        override fun apply(season: SeriesSeasonEntity): SeriesSeasonModel =
            seriesMapper.mapSeason(season)
    }
}
