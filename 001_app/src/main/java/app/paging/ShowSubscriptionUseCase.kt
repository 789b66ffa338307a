/*
 * Adds a show to or removes it from favorites and, on success, notifies subscribers through
 * SubscriptionSubjects. Both paths subscribe internally and return nothing to the caller.
 */
package app.paging

import app.data.series.ShowRepository
import app.data3.SubscriptionSubjects
import app.series.SeriesModel
import app.widget.mapper.PageMapper
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class ShowSubscriptionUseCase @Inject constructor(
    private val repository: ShowRepository,
    private val applicationEventEmitter: SubscriptionSubjects
) {

    fun execute(params: Params) {
        if (!params.add) {
            repository.removeFromFavorites(params.showModel.id)
                .doOnSuccess { success ->
                    if (success) {
                        // Removal notifies with the id only; adding sends the whole model.
                        applicationEventEmitter.sendSeriesId(params.showModel.id)
                    }
                }
                .subscribe()

            return
        }

        // Store the show locally first if it isn't there yet, then add it to the favorites
        repository.loadSeries(params.showModel.id)
            .map { true }
            .onErrorResumeNext {
                // Any loadSeries error is taken to mean the show is not stored yet; it is built
                // from the model and saved, and the save's result decides whether the add happens.
                val series = PageMapper.toEntity(params.showModel)

                repository.saveSeries(series)
            }
            .flatMap { exists ->
                if (exists) {
                    repository.addToFavorites(params.showModel.id)
                } else {
                    Single.just(false)
                }
            }
            .doOnSuccess { success ->
                if (success) {
                    applicationEventEmitter.sendSeries(params.showModel)
                }
            }
            .subscribe()
    }

    data class Params(val add: Boolean, val showModel: SeriesModel)
}
