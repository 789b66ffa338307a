/*
 * Loads show data from ARDService, turning each call into a Single and mapping the response into
 * database entities. Each result is wrapped in a PageDataEntity whose PageEntity pairs a page name
 * and channel with the response's tracking data, the same "shows" and channel pair the local
 * source later looks up. Category loading has no remote call.
 */
package de.dradefen.dalletec.data.source.shows

import de.fennevik.core.api.toSingle
import de.dradefen.dalletec.api.model.ard.search.SearchRequest
import de.dradefen.dalletec.api.services.ard.ARDService
import de.dradefen.dalletec.data.database.category.CategoryEntity
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.page.PageEntity
import de.dradefen.dalletec.data.database.series.SeriesEntity
import de.dradefen.dalletec.data.database.series.SeriesEntityMapper
import de.dradefen.dalletec.data.database.teaser.TeaserEntityMapper
import de.dradefen.dalletec.data.model.SearchResultEntity
import io.reactivex.Single
import javax.inject.Inject

class ShowRemoteDataSource @Inject constructor(val service: ARDService) : ShowDataSource.Remote {
    override fun search(request: SearchRequest): Single<PageDataEntity<SearchResultEntity>> {
        return service.search(request.channel, request.query, request.limit).toSingle()
            .map { response ->
                val vodResults = TeaserEntityMapper.map(response.vodResults)
                // Search returns two separate teaser lists, kept apart as video results and show
                // results.
                val showResults = TeaserEntityMapper.map(response.showResults)
                PageDataEntity(
                    SearchResultEntity(
                        vodResults,
                        showResults
                    ),
                    PageEntity(
                        "search",
                        request.channel,
                        response.tracking
                    )
                )
            }
    }

    override fun loadSeriesDetail(
        seriesId: String,
        pageNumber: Int
    ): Single<PageDataEntity<SeriesEntity>> {
            return service.getSeries(seriesId).toSingle().map {
                // The series is always stored under channel "ard", and a missing synopsis becomes
                // an empty string.
                val series = SeriesEntity(
                    seriesId,
                    "ard",
                    it.title,
                    it.image.src, "",
                    it.synopsis ?: ""
                )

                // The related teasers are set after construction rather than passed to the
                // constructor.
                series.relatedVideos = TeaserEntityMapper.map(it.teasers)

                PageDataEntity(
                    series,
                    PageEntity("series", "ard", it.tracking)
                )
            }
    }

    override fun loadCategories(): Single<List<CategoryEntity>> {
        return Single.error(Exception())
    }

    override fun loadChannelShows(channel: String): Single<PageDataEntity<List<SeriesEntity>>> {
        return service.getAllSeries(channel).toSingle()
            .map { result ->

                val series =  if (channel == "ard") {
                    // Only the "ard" request passes an empty string to the mapper in place of the
                    // channel name; every other channel is passed as given.
                    SeriesEntityMapper.map("", result)
                } else {
                    SeriesEntityMapper.map(channel, result)
                }

                // The page is keyed "shows" plus the channel, the same key ShowLocalDataSource
                // reads in loadChannelShows.
                PageDataEntity(series, PageEntity("shows", channel, result.tracking))
            }
    }
}
