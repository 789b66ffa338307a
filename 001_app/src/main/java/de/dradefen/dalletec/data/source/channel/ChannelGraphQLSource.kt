/*
 * Fetches start-page and channel data over GraphQL with the injected Apollo client and turns each
 * response into entities for the remote channel data source. Each method wraps a query as an Rx
 * Single via Rx2Apollo, takes exactly one emission with singleOrError, then maps the response
 * through WidgetEntityMapper. Null response data, and in two methods an empty widget list, throw a
 * DataError inside map, so subscribers get it as the Single's error.
 */
package de.dradefen.dalletec.data.source.channel

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo

import de.dradefen.dalletec.data.DataError
import de.dradefen.dalletec.data.database.live.LiveStreamEntity
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.page.PageEntity
import de.dradefen.dalletec.data.database.widget.WidgetEntity
import de.dradefen.dalletec.data.database.widget.WidgetEntityMapper
import de.dalletec.api.graphql.apollo.ChannelsQuery
import de.dalletec.api.graphql.apollo.DefaultPageQuery

import io.reactivex.Single

import javax.inject.Inject

class ChannelGraphQLSource @Inject constructor(private val apolloClient: ApolloClient) : ChannelDataSource.Remote {

    /**
     * Takes no arguments: the query is fixed to client "ard" and page "home".
     */
    override fun loadLiveStreams(): Single<List<LiveStreamEntity>> {
        return Rx2Apollo.from(
            apolloClient.query(DefaultPageQuery.builder().client("ard").name("home").build())
        )
            .singleOrError()
            .map {
                it.data()?.defaultPage()?.let { page -> WidgetEntityMapper.mapLive(page) }
                    ?: run { throw DataError(1, "Highlights returned were null for ard") }
            }
    }

    override fun loadHighlights(channel: String): Single<PageDataEntity<List<WidgetEntity>>> {
        return Rx2Apollo.from(
            apolloClient.query(DefaultPageQuery.builder().client(channel).name("home").build())
        )
            .singleOrError()
            .map { data ->
                data.data()
                    ?.defaultPage()
                    ?.let {
                        // Widgets are tagged with the channel and page name "highlights", the same
                        // pair stored in the PageEntity below.
                        val widgets = WidgetEntityMapper.map(channel, "highlights", it)

                        // An empty list counts as failure, so a PageDataEntity with zero widgets
                        // is never emitted here.
                        if (widgets.isEmpty()) {
                            throw DataError(1, "Highlights were empty for $channel")
                        }

                        PageDataEntity(
                            widgets,
                            PageEntity(
                                "highlights",
                                channel,
                                WidgetEntityMapper.mapTracking(it.tracking().fragments().trackingFragment())
                            )
                        )
                    }
                    ?: run { throw DataError(1, "Highlights returned were null for $channel") }
            }
    }

    override fun loadChannelHighlights(): Single<PageDataEntity<List<WidgetEntity>>> {
        return Rx2Apollo.from(
            apolloClient.query(ChannelsQuery.builder().build())
        )
            .singleOrError()
            .map { data ->
                data.data()
                    ?.channels()
                    ?.let {
                        // The mapper gets the whole response data, not only the channels checked
                        // above; the !! cannot fail because data() was non-null to reach this let.
                        val widgets = WidgetEntityMapper.map("channels", data.data()!!)

                        if (widgets.isEmpty()) {
                            throw DataError(1, "Channel highlights were empty")
                        }

                        // Unlike loadHighlights, the page uses fixed values and an empty tracking
                        // map rather than tracking mapped from the response.
                        PageDataEntity(
                            widgets,
                            PageEntity(
                                "channels",
                                "ard",
                                mapOf()
                            )
                        )
                    }
                    ?: run { throw DataError(1, "Channel highlights were null") }
            }
    }

}
