/*
 * Fetches show data remotely by running Apollo GraphQL queries and turning each response into a
 * PageDataEntity that pairs the mapped entities with a PageEntity holding a page type, a channel
 * and mapped tracking. Every query is wrapped by Rx2Apollo into an Observable and reduced to a
 * Single with singleOrError. A response without its expected page aborts the mapping with
 * DataError code 1, which subscribers receive as the Single's error. Categories are not served
 * here and always fail.
 */
package de.dradefen.dalletec.data.source.shows

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo

import de.dradefen.dalletec.api.model.ard.search.SearchRequest
import de.dradefen.dalletec.data.DataError
import de.dradefen.dalletec.data.database.category.CategoryEntity
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.page.PageEntity
import de.dradefen.dalletec.data.database.series.SeriesEntity
import de.dradefen.dalletec.data.database.series.SeriesEntityMapper
import de.dradefen.dalletec.data.database.teaser.TeaserEntity
import de.dradefen.dalletec.data.database.teaser.TeaserEntityMapper
import de.dradefen.dalletec.data.database.widget.WidgetEntityMapper
import de.dradefen.dalletec.data.model.SearchResultEntity
import de.dalletec.api.graphql.apollo.SearchPageQuery
import de.dalletec.api.graphql.apollo.ShowPageQuery
import de.dalletec.api.graphql.apollo.ShowsPageQuery

import io.reactivex.Single

import javax.inject.Inject

class ShowGraphQLDataSource @Inject constructor(val apolloClient: ApolloClient)
    : ShowDataSource.Remote {

    /**
     * Builds the query from the request's channel, text, offset and limit, then splits the page
     * into vod and show teaser lists, both kept in server order.
     */
    override fun search(request: SearchRequest): Single<PageDataEntity<SearchResultEntity>> {
        val query = SearchPageQuery.builder()
            .client(request.channel)
            .text(request.query)
            .offset(request.offset)
            .limit(request.limit)
            .build()
        // singleOrError makes the result fail if the call emits no response or more than one, so
        // callers get exactly one page or an error.
        return Rx2Apollo.from(apolloClient.query(query))
            .map {
                val page = it.data()?.searchPage()
                    ?: throw DataError(1, "Search results returned null")

                val vodResults = ArrayList<TeaserEntity>()
                val showResults = ArrayList<TeaserEntity>()

                // Teasers here are mapped with the request's channel, unlike the series page,
                // which maps them without one.
                page.vodResults().forEach {
                    vodResults.add(TeaserEntityMapper.map(request.channel, it.fragments().teaserDetail()))
                }
                page.showResults().forEach {
                    showResults.add(TeaserEntityMapper.map(request.channel, it.fragments().teaserDetail()))
                }

                val searchResults = SearchResultEntity(vodResults, showResults)

                PageDataEntity(
                    data = searchResults,
                    pageEntity = PageEntity("search", request.channel, WidgetEntityMapper.mapTracking(page.tracking()
                        .fragments().trackingFragment()))
                )
            }
            .singleOrError()
    }

    // Categories are not supported by this source.
    override fun loadCategories(): Single<List<CategoryEntity>> {
        // Subscribers get onError at once, with no network call.
        return Single.error(Exception())
    }

    /**
     * The query always uses the client "ard", whatever channel the series belongs to.
     */
    override fun loadSeriesDetail(seriesId: String, pageNumber: Int): Single<PageDataEntity<SeriesEntity>> {
        val seriesPageQuery = ShowPageQuery.builder()
            .client("ard")
            .showId(seriesId)
            .pageNumber(pageNumber)
            .build()
        return Rx2Apollo.from(apolloClient.query(seriesPageQuery))
            .map {
                val page = it.data()?.showPage()
                    ?: throw DataError(1, "Show page returned null for: $seriesId")

                // The series channel comes from the publication partner, with "ard" passed as the
                // second argument to getChannel.
                val channel = TeaserEntityMapper.getChannel(page.publicationService().partner(), "ard")
                // A missing image makes the !! throw NullPointerException inside map, which
                // becomes the Single's error; a null synopsis becomes "", and genre is always "".
                val series = SeriesEntity(
                    id = seriesId,
                    channel = channel,
                    title = page.title(),
                    imageUrl = page.image()!!.src(),
                    genre = "",
                    synopsis = page.synopsis() ?: ""
                )
                val videos = ArrayList<TeaserEntity>()
                // A null teaser list leaves relatedVideos as an empty list rather than null.
                page.teasers()?.forEach {
                    videos.add(TeaserEntityMapper.map(it.fragments().teaserDetail()))
                }
                series.relatedVideos = videos

                // The page entity records "ard" even when the derived series channel differs.
                val pageEntity = PageEntity(
                    "series",
                    "ard",
                    WidgetEntityMapper.mapTracking(page.tracking().fragments().trackingFragment())
                )

                PageDataEntity(
                    data = series,
                    pageEntity = pageEntity
                )
            }
            .singleOrError()
    }

    /**
     * Unlike search, singleOrError is applied before map, so the single-response check runs on the
     * raw response; the requested channel is passed to SeriesEntityMapper while the PageEntity
     * channel stays "ard".
     */
    override fun loadChannelShows(channel: String): Single<PageDataEntity<List<SeriesEntity>>> {
        val showsQuery = ShowsPageQuery.builder().client(channel).build()
        return Rx2Apollo.from(apolloClient.query(showsQuery))
            .singleOrError()
            .map { response ->
                val page = response.data()?.showsPage()
                    ?: throw DataError(1, "Show results were null for: $channel")
                val shows = SeriesEntityMapper.map(channel, page)

                PageDataEntity(
                    data = shows,
                    pageEntity = PageEntity("shows", "ard", WidgetEntityMapper.mapTracking(page.tracking().fragments().trackingFragment()))
                )
            }
    }
}
