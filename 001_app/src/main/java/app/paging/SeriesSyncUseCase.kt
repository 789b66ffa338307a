package app.paging

import api.model.series.SeriesDetailEntity
import app.ard.model.Page
import app.data.series.SeriesLocalSource
import app.data.series.SeriesRemoteSource
import app.widget.mapper.PageMapper
import na.x_2

class SeriesSyncUseCase(
    private val remoteSource: SeriesRemoteSource,
    private val localSource: SeriesLocalSource,
    private val seriesMapper: PageMapper
) {

    fun execute(params: Params): x_2<Page> {
        return remoteSource.fetchSeries(params.seriesId, params.isSingle)
            .h {
                // The cast throws ClassCastException if rawData is not a SeriesDetailEntity.
                localSource.saveSeries((it.rawData as SeriesDetailEntity).series).t()
            }
            .n { seriesMapper.mapPage(it) }
    }

    /**
     * isSingle is passed straight through to the remote fetch.
     */
    data class Params(val seriesId: String, val isSingle: Boolean)
}
