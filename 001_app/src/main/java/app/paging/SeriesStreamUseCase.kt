package app.paging

import app.data.series.ShowRepository
import na.q_2

class SeriesStreamUseCase(
    private val repository: ShowRepository
) {
    /**
     * Exposes the repository's show stream for seriesId as an observable.
     */
    fun observeSeries(seriesId: String): q_2<SeriesModel> =
        repository.observeShow(seriesId).toObservable()
}
