/*
 * Builds the search result page by running two requests for the same SearchRequest: shows come
 * from searchWidget and videos from searchPaged. The two results are zipped into one Page of type
 * SEARCH. Before mapping, each response's teasers get the widget tracking parameters for their
 * VideoSpec added to their Piano maps in place. The combined page carries a path built from the
 * filter's institution and the keyword as its pageTitle tracking value.
 */
package search.repository

import javax.inject.Inject
import app.ard.model.Channel
import app.ard.model.Page
import app.model.playlist.VideoModel
import app.search.SearchRequest
import app.teaser3.TeaserEntity
import app.tracking.TrackingParams
import app.widget.mapper.WidgetMappers
import de.dradefen.dalletec.domain.uimodels.search.SearchFilterModel
import de.dradefen.dalletec.domain.uimodels.search.SearchModel
import de.dradefen.dalletec.domain.uimodels.search.SeriesModelWrapper
import de.dradefen.dalletec.domain.uimodels.search.VodModelWrapper
import de.dradefen.dalletec.tracking.events.VideoSpec
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import search.SearchRepository

/**
 * Get data for the SearchResultPage.
 */
class SearchResultRepository @Inject constructor(
    private val remoteSource: SearchRepository,
    private val pianoTrackingUtils: TrackingParams
) {

    // Adds the widget tracking parameters to each teaser's existing Piano tracking map.
    private fun List<TeaserEntity>.applyTracking(teaserSpec: VideoSpec) =
        map { item ->
            item.trackingPiano = item.trackingPiano?.let {
                it + pianoTrackingUtils.widgetParams(teaserSpec)
            }
        }

    fun search(
        keyword: String,
        offset: Int = 0,
        seriesTitle: String,
        videosTitle: String,
        searchFilters: SearchFilterModel = SearchFilterModel(),
    ): Observable<Page> {

        val request = SearchRequest(query = keyword, offset = offset, searchFilters = searchFilters)
        val path = buildSearchPath(searchFilters.institutionId, keyword)

        val shows = loadShows(request, seriesTitle)
        val videos = loadVideos(request, videosTitle)

        // zip pairs the n-th shows emission with the n-th videos emission, so a page is emitted
        // only after both sources have produced a value.
        return Observable.zip(
            shows, videos, SearchPageCombiner(path)
        )
    }

    private fun loadShows(
        request: SearchRequest,
        widgetTitle: String
    ): Observable<SeriesModelWrapper> {
        return remoteSource.searchWidget(request).map { response ->
            response.items.applyTracking(VideoSpec.VideoSpec04)
            // totalCount comes from the response, so it can be larger than the number of items
            // left after mapNotNull drops the teasers for which the mapper returns null.
            SeriesModelWrapper(response.items.mapNotNull { WidgetMappers.map(it, widgetTitle) }, response.totalCount)
        }
    }

    fun loadVideos(
            request: SearchRequest,
            widgetTitle: String
    ): Observable<VodModelWrapper> {
        return remoteSource.searchPaged(request).map { response ->
            response.items.applyTracking(VideoSpec.VideoSpec05)
            // filterIsInstance removes both null results and any mapped model that is not a
            // VideoModel.
            VodModelWrapper(response.items.map { WidgetMappers.map(it, widgetTitle) }.filterIsInstance<VideoModel>(),
                response.totalCount)
        }
    }

    private class SearchPageCombiner(
        private val pageTitle: String
    ) : BiFunction<SeriesModelWrapper, VodModelWrapper, Page> {
        override fun apply(shows: SeriesModelWrapper, videos: VodModelWrapper): Page {
            return Page(
                pageType = Page.PageType.SEARCH,
                data = SearchModel(
                    seriesWrapper = shows,
                    videosWrapper = videos
                ),
                title = "",
                description = "",
                images = null,
                tracking = mapOf("pageTitle" to pageTitle),
                trackingPiano = emptyMap<Any, Any>())
        }
    }

    companion object {

        /**
         * For example, the keyword tatort gives Mediathek/Suche/tatort for an ARD channel and
         * Mediathek/Suche/tatort/LRA-Filter for any other channel.
         */
        fun buildSearchPath(channel: Channel, keyword: String) : String {
            return if(channel.isArd) {
                "Mediathek/Suche/$keyword"
            } else {
                "Mediathek/Suche/$keyword/LRA-Filter"
            }
        }
    }
}
