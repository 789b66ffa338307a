/*
 * Runs a keyword search limited to one channel and turns the repository response into a search
 * page. Each returned video and show teaser goes through TeaserMapper. The two filtered lists are
 * then wrapped in a Page of type SEARCH, together with the response's tracking data, and exposed
 * as an Observable.
 */
package de.dradefen.dalletec.domain.usecase.search

import de.dradefen.dalletec.api.model.ard.search.SearchRequest
import de.dradefen.dalletec.data.source.shows.ShowRepository
import de.dradefen.dalletec.domain.mappers.TeaserMapper
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.common.Page.PageType
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.lists.SearchModel
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel
import de.dradefen.dalletec.domain.uimodels.video.VideoModel

import io.reactivex.Observable

import javax.inject.Inject

class SearchUseCase @Inject constructor(
    private val repository: ShowRepository
) {
    operator fun invoke(keyword: String, channel: String): Observable<Page<SearchModel>> {
        // The channel becomes the request filter and the keyword becomes the query.
        val search = SearchRequest(filter = channel, query = keyword)
        return repository.search(search)
            .map {
                val videos = mutableListOf<DelegateModel>()
                val shows = mutableListOf<DelegateModel>()
                // Teasers that map to null, or to anything other than a VideoModel, are dropped,
                // so this list can be shorter than the response.
                it.data.videos.forEach { model ->
                    TeaserMapper.map(model)?.let { teaserModel ->
                        if (teaserModel is VideoModel) {
                            videos.add(teaserModel)
                        }
                    }
                }

                // Show teasers are kept only if they map to a SeriesModel.
                it.data.shows.forEach { teaserEntity ->
                    TeaserMapper.map(teaserEntity)?.let { teaserModel ->
                        if (teaserModel is SeriesModel) {
                            shows.add(teaserModel)
                        }
                    }
                }
                Page(
                    PageType.SEARCH,
                    SearchModel(showResultList = shows, videoResultList = videos),
                    it.page.tracking
                )
            }
            .toObservable()
    }
}
