/*
 * Converts two API teaser shapes into TeaserEntity rows: a list of Teaser models and a single
 * GraphQL TeaserDetail fragment. Both paths clamp negative durations to 0 and fill missing titles
 * with "". Both parse dates through DateApiUtils and normalise the partner name through
 * getChannel, falling back to a default channel. The list path skips teasers without a type and
 * uses the list index as the position. The fragment path builds its id with getTeaserId and takes
 * widget and position from the caller.
 */
package de.dradefen.dalletec.data.database.teaser

import de.dradefen.dalletec.api.model.ard.widgets.Teaser
import de.dradefen.dalletec.api.utils.DateApiUtils
import de.dradefen.dalletec.data.ChannelConstants
import de.dradefen.dalletec.data.database.widget.ImageEntityMapper
import de.dalletec.api.graphql.apollo.fragment.TeaserDetail

class TeaserEntityMapper {

    companion object {

        /**
         * This uses "daserste" as the fallback channel, an empty widgetId and position 0.
         */
        fun map(teaser: TeaserDetail): TeaserEntity = map("daserste", teaser)

        fun map(teasers: List<Teaser>, widgetId: String = ""): List<TeaserEntity> {
            val resultList = mutableListOf<TeaserEntity>()

            // Teasers without a type are dropped, but index still counts them and is stored as
            // widgetPosition.
            teasers.forEachIndexed { index, teaser ->
                if (teaser.type != null) {
                    // A missing partner or an unknown channel name gives "daserste".
                    val channel = getChannel(teaser.publicationService?.partner, "daserste")

                    // A negative duration becomes 0L, so -5 gives 0. A null duration stays null
                    // here and turns into 0 when the entity is built.
                    val duration = teaser.duration?.let {
                        if (it < 0)
                            0L
                        else
                            it
                    }

                    // The type!! below cannot fail, because the surrounding check already rules
                    // out null. numberOfClips is always 0 on this path.
                    resultList.add(
                        TeaserEntity(
                            id = teaser.uniqueId,
                            widgetId = widgetId,
                            shortTitle = teaser.shortTitle,
                            mediumTitle = teaser.mediumTitle ?: "",
                            longTitle = teaser.longTitle ?: "",
                            type = teaser.type!!,
                            images = ImageEntityMapper.map(teaser.images),
                            duration = duration ?: 0,
                            availableTo = DateApiUtils.parseDate(teaser.availableTo),
                            seriesName = teaser.show?.title ?: "",
                            subtitled = teaser.subtitled ?: false,
                            broadcastedOn = DateApiUtils.parseDate(teaser.broadcastedOn),
                            numberOfClips = 0,
                            channel = channel,
                            widgetPosition = index
                        )
                    )
                }
            }

            return resultList
        }

        // Prefers the last path segment of the target link when it differs from the target id
        fun getTeaserId(teaser: TeaserDetail): String {
            val teaserIdString = teaser.links().target().id() ?: ""
            val teaserHref = teaser.links().target().href()
            // An href of "a/b/xyz" gives lastPart "xyz". An href without "/" gives lastIndexOf -1,
            // so the whole href is kept. If the target id is null it is compared as "", so any
            // non-empty segment wins.
            val lastPart = teaserHref.substring(teaserHref.lastIndexOf("/") + 1, teaserHref.length)

            return if (lastPart != teaserIdString) {
                lastPart
            } else {
                teaserIdString
            }
        }

        fun map(
            channel: String,
            teaser: TeaserDetail,
            widgetId: String = "",
            widgetPosition: Int = 0
        ): TeaserEntity {
            val id = getTeaserId(teaser)

            // Null becomes 0 and a negative value such as -3 is raised to 0.
            val duration = Math.max(0, teaser.duration()?.toLong() ?: 0)
            val channelId = getChannel(teaser.publicationService()?.partner(), channel)

            // seriesName uses the show title first, then the first category, then "". Unlike the
            // list path, numberOfClips is read from the teaser.
            return TeaserEntity(
                id = id,
                widgetId = widgetId,
                shortTitle = teaser.shortTitle() ?: "",
                mediumTitle = teaser.mediumTitle() ?: "",
                longTitle = teaser.longTitle() ?: "",
                type = teaser.type().rawValue(),
                images = ImageEntityMapper.map(teaser.images().fragments().teaserImageFragment()),
                duration = duration,
                availableTo = DateApiUtils.parseDate(teaser.availableTo()),
                seriesName = teaser.show()?.title() ?: teaser.categories()?.firstOrNull() ?: "",
                subtitled = teaser.subtitled() ?: false,
                broadcastedOn = DateApiUtils.parseDate(teaser.broadcastedOn()),
                numberOfClips = teaser.numberOfClips() ?: 0,
                channel = channelId,
                widgetPosition = widgetPosition
            )
        }

        /**
         * The name is lowercased, and underscores, hyphens, spaces and "fernsehen" are removed.
         * For example, "BR Fernsehen" becomes "br". The result is kept only if
         * ChannelConstants.checkChannelId accepts it. Otherwise, or when the name is null,
         * defaultChannel is returned.
         */
        fun getChannel(channel: String?, defaultChannel: String): String {
            return channel?.let {
                val channelInput = it.toLowerCase()
                    .replace("_", "")
                    .replace("-", "")
                    .replace(" ", "")
                    .replace("fernsehen", "")

                if (ChannelConstants.checkChannelId(channelInput))
                    channelInput
                else
                    defaultChannel
            } ?: defaultChannel
        }
    }
}
