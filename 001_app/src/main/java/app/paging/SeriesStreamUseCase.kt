/*
 * Exposes a show as an Observable of Boolean by converting the repository's stream for that id.
 */
package app.paging

import app.data.series.ShowRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SeriesStreamUseCase @Inject constructor(
    private val repository: ShowRepository
) {
    fun observeSeries(seriesId: String): Observable<Boolean> =
        repository.observeShow(seriesId).toObservable()
}
