/*
 * Converts API results (a REST Home model and GraphQL default-page, channel-list and program-page
 * results) into WidgetEntity rows with their TeaserEntity children. It also builds
 * LiveStreamEntity rows and a flat tracking map. Each widget's stored index comes from its
 * position in the source list. Teaser conversion is handed to TeaserEntityMapper, whose getChannel
 * result decides which channel a widget or teaser is stored under. All functions are stateless
 * companion functions, so they can be called in any order.
 */
package de.dradefen.dalletec.data.database.widget

import de.dradefen.dalletec.api.model.ard.widgets.Home
import de.dradefen.dalletec.api.model.ard.widgets.Widget
import de.dradefen.dalletec.data.database.live.LiveStreamEntity
import de.dradefen.dalletec.data.database.teaser.TeaserEntity
import de.dradefen.dalletec.data.database.teaser.TeaserEntityMapper
import de.dalletec.api.graphql.apollo.ChannelsQuery
import de.dalletec.api.graphql.apollo.DefaultPageQuery
import de.dalletec.api.graphql.apollo.ProgramPageQuery
import de.dalletec.api.graphql.apollo.fragment.TrackingFragment
import de.dalletec.api.graphql.apollo.type.TeaserType

class WidgetEntityMapper {

    companion object {
        /**
         * Upper bound on teasers kept per widget by the four-argument DefaultPageQuery.Widget
         * mapper. Teasers at index 50 and beyond are not stored.
         */
        const val TEASER_LIMIT = 50

        /**
         * Builds a top-level map with a nested "atiCustomVars" map. Nullable chapter fields and
         * most custom vars become "" so their keys are present whenever the source exists.
         * mediaDistributionType, contentId and clipLength are only added when non-null.
         */
        fun mapTracking(trackingFragment: TrackingFragment): MutableMap<String, Any> {
            val tracking = mutableMapOf<String, Any>()
            val customVars = mutableMapOf<String, Any>()

            tracking["szmType"] = trackingFragment.szmType()
            tracking["environmentId"] = trackingFragment.environmentId()
            tracking["aggregationLevelId"] = trackingFragment.aggregationLevelId()
            tracking["szmType"] = trackingFragment.szmType()
            tracking["chapter2"] = trackingFragment.chapter2() ?: ""
            tracking["chapter3"] = trackingFragment.chapter3() ?: ""
            tracking["pageTitle"] = trackingFragment.pageTitle()

            // The nested map is attached before it is filled, and entries added below still show
            // up because it is the same map object. If atiCustomVars() is null, the result keeps
            // an empty nested map.
            tracking["atiCustomVars"] = customVars
            trackingFragment.atiCustomVars()?.apply {
                customVars["clipTitle"] = clipTitle() ?: ""
                customVars["mediaType"] = mediaType() ?: ""
                customVars["lra"] = lra() ?: ""
                customVars["channel"] = channel() ?: ""
                customVars["show"] = show() ?: ""
                customVars["contentTypes"] = contentTypes() ?: ""
                customVars["metadataId"] = metadataId() ?: ""
                mediaDistributionType()?.let { customVars["mediaDistributionType"] = it }
                contentId()?.let { customVars["contentId"] = it }
                clipLength()?.let { customVars["clipLength"] = it }
            }

            return tracking
        }

        /**
         * Each widget's position in home.widgets becomes its index. The !! on id, title and type
         * means a widget missing any of them throws NullPointerException.
         */
        fun map(
            home: Home,
            page: String,
            channel: String
        ): List<WidgetEntity> {
            return home.widgets.mapIndexed { index, widget ->
                WidgetEntity(
                    widget.id!!,
                    index,
                    widget.title!!,
                    widget.type!!,
                    page,
                    channel,
                    TeaserEntityMapper.map(widget.teasers, widget.id ?: "")
                )
            }
        }

        fun map(
            channel: String,
            pageName: String,
            page: DefaultPageQuery.DefaultPage,
        ): List<WidgetEntity> {
            // Passes each widget's list index as its position. The caller's argument order
            // (channel, pageName) is swapped into the callee's (page, channel).
            return page.widgets().mapIndexed { index, widget ->
                map(pageName, channel, index, widget)
            }
        }

        fun map(
            pageName: String,
            data: ChannelsQuery.Data,
        ): List<WidgetEntity> {
            // Creates one grid-list widget for each channel whose key does not resolve to "ard"
            // and that has teasers. The resolved name serves as widget id and teaser channel,
            // while the widget itself is stored under channel "ard". The index is the position in
            // the full channel list, so skipped channels leave gaps: if channel 1 is dropped,
            // indexes 0 and 2 remain. A null channel list yields an empty list.
            return data.channels()?.mapIndexed { index, channel ->
                val channelName = TeaserEntityMapper.getChannel(channel.channelKey(), "ard")
                val teasers = channel.teasers()
                if (channelName != "ard" && !teasers.isNullOrEmpty()) {
                    val teasersMapped = teasers.mapIndexed { i, teaser ->
                        TeaserEntityMapper.map(
                            channelName,
                            teaser.fragments().teaserDetail(),
                            channelName,
                            i
                        )
                    }
                    WidgetEntity(
                        channelName,
                        index,
                        channel.title(),
                        Widget.TYPE_GRIDLIST,
                        pageName,
                        "ard",
                        teasersMapped
                    )
                } else {
                    null
                }
            }?.filterNotNull() ?: emptyList()
        }

        // Uses the widget with the most live teasers, and only if all of its teasers are live.
        fun mapLive(page: DefaultPageQuery.DefaultPage): List<LiveStreamEntity> {
            // Selection uses strict greater-than, so on a tie the earlier widget wins. For
            // example, two widgets with 3 live teasers each keep the first.
            var liveWidget: DefaultPageQuery.Widget? = null
            var liveCount = 0
            for (widget in page.widgets()) {
                val widgetTeasers = widget.teasers()
                if (!widgetTeasers.isNullOrEmpty()) {
                    val count = widgetTeasers.count {
                        it.fragments().teaserDetail().type() == TeaserType.LIVE
                    }
                    if (count > liveCount) {
                        liveWidget = widget
                        liveCount = count
                    }
                }
            }
            if (liveWidget == null) {
                return emptyList()
            }
            // The !! holds because a widget is only selected when its teasers are non-empty.
            val liveTeasers = liveWidget.teasers()!!
            // A mixed widget, such as one with 4 live teasers out of 5, produces nothing rather
            // than a partial list.
            if (liveCount != liveTeasers.size) {
                return emptyList()
            }

            return liveTeasers.mapIndexed { index, teaser ->
                val teaserDetail = teaser.fragments().teaserDetail()

                val teaserId = TeaserEntityMapper.getTeaserId(teaserDetail)
                // Without a publication service or partner, the stream is attributed to "ard".
                val partner = teaserDetail.publicationService()?.partner() ?: "ard"
                val image =
                    ImageEntityMapper.map(
                        teaserDetail.images().fragments().teaserImageFragment()
                    )
                // The title falls back from mediumTitle to shortTitle, then to an empty string.
                val title = teaserDetail.mediumTitle() ?: teaserDetail.shortTitle() ?: ""
                val description = teaserDetail.longTitle() ?: ""

                LiveStreamEntity(
                    teaserId,
                    partner,
                    image,
                    index,
                    title,
                    description
                )
            }
        }

        fun map(
            pageName: String,
            widgets: List<ProgramPageQuery.Widget>
        ): List<WidgetEntity> {
            val widgetEntities = mutableListOf<WidgetEntity>()

            // The loop index is the original position, so skipped widgets leave gaps in the stored
            // indexes.
            widgets.forEachIndexed { widgetIndex, widget ->
                val teasers = mutableListOf<TeaserEntity>()

                val channelName = TeaserEntityMapper.getChannel(widget.title(), "ard")
                // Widgets whose title resolves to "ard" are left out. return@forEachIndexed only
                // moves on to the next widget.
                if (channelName == "ard") {
                    return@forEachIndexed
                }

                // Teasers are stored under the widget's id and keep their position within the
                // widget.
                widget.teasers()?.forEachIndexed { teaserIndex, teaser ->
                    val teaserEntity = TeaserEntityMapper.map(
                        channelName,
                        teaser.fragments().teaserDetail(),
                        widget.id(),
                        teaserIndex
                    )
                    teasers.add(teaserEntity)
                }

                val widgetEntity = WidgetEntity(
                    widget.id(),
                    widgetIndex,
                    widget.title(),
                    Widget.TYPE_GRIDLIST,
                    pageName,
                    channelName,
                    teasers
                )
                widgetEntities.add(widgetEntity)
            }

            return widgetEntities
        }

        fun map(
            page: String,
            channel: String,
            position: Int,
            widget: DefaultPageQuery.Widget,
        ): WidgetEntity {
            val teasers = mutableListOf<TeaserEntity>()

            widget.teasers()?.forEachIndexed { index, teaser ->
                if (index >= TEASER_LIMIT) {
                    return@forEachIndexed
                }

                val teaserEntity = TeaserEntityMapper.map(
                    channel,
                    teaser.fragments().teaserDetail(),
                    widget.id(),
                    index
                )
                teasers.add(teaserEntity)
            }

            // The type is stored as the raw GraphQL enum value, not the Widget.TYPE_GRIDLIST
            // constant used by the other mappers.
            val widgetEntity = WidgetEntity(
                widget.id(),
                position,
                widget.title(),
                widget.type().rawValue(),
                page,
                channel,
                teasers
            )

            return widgetEntity
        }
    }
}
