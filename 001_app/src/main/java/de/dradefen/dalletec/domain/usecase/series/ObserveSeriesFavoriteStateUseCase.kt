/*
 * Exposes the repository's favorite state for one series as an Observable of Booleans, converting
 * the repository's stream with toObservable.
 */
package de.dradefen.dalletec.domain.usecase.series

import de.dradefen.dalletec.data.source.shows.ShowRepository

import io.reactivex.Observable

import javax.inject.Inject

class ObserveSeriesFavoriteStateUseCase @Inject constructor(private val repository: ShowRepository) {
    operator fun invoke(seriesId: String): Observable<Boolean> {
        return repository.observeShowFavoriteState(seriesId).toObservable()
    }
}
