/*
 * Builds a channel's A–Z show list from either a fresh refresh or a plain load, chosen by the
 * refresh flag. The shows are flattened into one list in which an AlphabetLetter header comes
 * before each run of shows sharing a letter. Shows under "#" are held back and placed last under
 * their own header, and the list is wrapped in an AZ Page with the response's tracking.
 */
package de.dradefen.dalletec.domain.usecase.series

import de.dradefen.dalletec.data.database.series.SeriesEntity
import de.dradefen.dalletec.data.source.shows.ShowRepository
import de.dradefen.dalletec.domain.mappers.SeriesMapper
import de.dradefen.dalletec.domain.uimodels.alphabet.AlphabetLetter
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.common.Page.PageType
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel

import io.reactivex.Observable

import javax.inject.Inject

class GetSeriesAlphabetUseCase @Inject constructor(private val repository: ShowRepository) {
    operator fun invoke(params: Params): Observable<Page<List<DelegateModel>>> {
        return if (params.refresh) {
            repository.refreshChannelShows(params.channel).toObservable()
        } else {
            repository.loadChannelShows(params.channel)
        }.map {
            val list = mutableListOf<DelegateModel>()
            // Shows filed under "#" are collected and appended after all letters
            val hash = mutableListOf<SeriesEntity>()
            var currentLetter = ""
            it.data.forEach { seriesEntity ->
                if (seriesEntity.letter == "#") {
                    hash.add(seriesEntity)
                } else {
                    // A header is added only when the letter differs from that of the last non-#
                    // entity, so the input must be grouped by letter; for example, letters A, A,
                    // #, B give header A, two shows, header B, one show, then header #, one show.
                    if (seriesEntity.letter != currentLetter) {
                        list.add(AlphabetLetter(seriesEntity.letter))
                    }
                    currentLetter = seriesEntity.letter
                    list.add(SeriesMapper.toSeriesModel(seriesEntity))
                }
            }
            if (hash.isNotEmpty()) {
                list.add(AlphabetLetter("#"))
                hash.forEach { seriesEntity ->
                    list.add(SeriesMapper.toSeriesModel(seriesEntity))
                }
            }
            Page(PageType.AZ, list, it.page.tracking)
        }
    }

    data class Params(val channel: String, val refresh: Boolean = false)
}
