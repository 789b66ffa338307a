/*
 * Fetches a series remotely, saves its series data locally as a side effect and emits it mapped to
 * a Page.
 */
package app.paging

import api.model.series.SeriesDetailEntity
import app.ard.model.Page
import app.data.series.SeriesLocalDataSource
import app.data.series.ShowRemoteSource
import app.widget.mapper.PageMapper
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class SeriesSyncUseCase @Inject constructor(
    private val remoteSource: ShowRemoteSource,
    private val localSource: SeriesLocalDataSource,
    private val seriesMapper: PageMapper
) {

    fun execute(params: Params): Single<Page> {
        return remoteSource.fetchSeries(params.seriesId, params.isSingle)
            .doOnSuccess {
                // The save runs as its own subscription, so the Page does not wait for it and a
                // failed save does not fail this Single.
                localSource.saveSeries(it.rawData.series).subscribe()
            }
            .map { seriesMapper.mapPage(it) }
    }

    data class Params(val seriesId: String, val isSingle: Boolean)
}
