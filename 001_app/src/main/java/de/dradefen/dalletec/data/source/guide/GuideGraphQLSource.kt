/*
 * Fetches one day's program page over GraphQL and turns it into guide entities. loadGuides runs
 * the query as a single Rx result and checks the response. It then hands the widgets to mapGuide,
 * which builds one GuideEntity per channel widget and fills it with broadcast entries taken from
 * that widget's teasers. The page record stores the requested date as a string so the local source
 * can match it and prune it later.
 */
package de.dradefen.dalletec.data.source.guide

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo
import de.dradefen.dalletec.api.utils.DateApiUtils
import de.dradefen.dalletec.data.DataError
import de.dradefen.dalletec.data.database.guide.GuideEntity
import de.dradefen.dalletec.data.database.guide.GuideEntryEntity
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.page.PageEntity
import de.dradefen.dalletec.data.database.teaser.TeaserEntityMapper
import de.dradefen.dalletec.data.database.widget.WidgetEntityMapper
import de.dalletec.api.graphql.apollo.ProgramPageQuery
import io.reactivex.Single
import javax.inject.Inject

class GuideGraphQLSource @Inject constructor(
        private val client: ApolloClient
) : GuideDataSource.Remote {

    override fun loadGuides(date: Long): Single<PageDataEntity<List<GuideEntity>>> {
        val programPageQuery = ProgramPageQuery.builder()
                .client("ard")
                .startDate(DateApiUtils.toGuideDateString(date))
                .build()
        // singleOrError fails if the Apollo stream emits no response or more than one.
        return Rx2Apollo.from(client.query(programPageQuery))
                .singleOrError()
                .map {
                    // A missing data block throws code 1, while a missing program page or an empty
                    // widget list throws code 0, so callers can tell the cases apart.
                    if (it.data() == null) {
                        throw DataError(1, "Guide page was null")
                    }
                    val page = it.data()!!.programPage()
                            ?: throw DataError(0, "Guide page was empty")
                    if (page.widgets().isEmpty()) {
                        throw DataError(0, "Guide page was empty")
                    }
                    PageDataEntity(
                            mapGuide(date, page.widgets()),
                            PageEntity(
                                    GuideDataSource.PAGE_GUIDE,
                                    date.toString(),
                                    WidgetEntityMapper.mapTracking(page.tracking().fragments().trackingFragment())
                            )
                    )
                }
    }

    private fun mapGuide(date: Long, widgets: List<ProgramPageQuery.Widget>): MutableList<GuideEntity> {
        val result = mutableListOf<GuideEntity>()
        // index counts every widget, skipped ones included, so guide positions can have gaps: if
        // widget 0 is skipped and widget 1 is kept, that guide gets index 1.
        widgets.forEachIndexed { index, widget ->
            val channel = TeaserEntityMapper.getChannel(
                    widget.title(),
                    "ard"
            )
            // Only widgets that resolve to a specific channel become guides
            if (channel != "ard" && widget.teasers() != null) {
                val teasers = widget.teasers()!!
                val guide = GuideEntity(channel, date, index)
                teasers.forEachIndexed { teaserIndex, teaser ->
                    val entry = TeaserEntityMapper.map(
                            channel,
                            teaser.fragments().teaserDetail(),
                            widget.id(),
                            teaserIndex
                    )
                    // Only the teaser fields a guide row needs are copied; teaserIndex goes to the
                    // mapper and is not kept here.
                    guide.addBroadcast(GuideEntryEntity(
                            entry.id,
                            channel,
                            date,
                            entry.broadcastedOn,
                            entry.mediumTitle,
                            entry.seriesName,
                            entry.images,
                            entry.numberOfClips
                    ))
                }
                result.add(guide)
            }
        }
        return result
    }
}
