/*
 * Converts API WidgetTeaser objects into the app's database rows: LivestreamEntity for live
 * channels and TeaserEntity for widget teasers. The mappers sit in the companion as extension
 * functions, which callers apply to a teaser after importing them. Channel names come from the
 * teaser's publication partner through ChannelRegistry, and ids come from the target link. Missing
 * optional values are replaced with fixed defaults, so the defaulted fields of the entities never
 * hold null.
 */
package app.teaser3

import app.api.widget.TeaserImageMapper
import app.api.widget.WidgetMapper
import app.data3.ChannelRegistry
import app.database.livestream.LivestreamEntity
import app.util.DateUtils
import de.dradefen.dalletec.api.model.ard.constants.CoreAssetType
import de.dradefen.dalletec.api.model.ard.widget.LinkReference
import de.dradefen.dalletec.api.model.ard.widget.WidgetTeaser
import app.media.AudioVariant
import okhttp3.HttpUrl.Companion.toHttpUrl

abstract class TeaserMapper {

    companion object {

        /**
         * Priority for href parsing:
         * 1. urlId
         * 2. first path segment of href
         * 3. teaser.id (final fallback)
         */
        private fun resolveUrl(
            teaser: WidgetTeaser,
            urlId: String?,
            primaryLink: LinkReference?
        ): String = urlId
            ?: primaryLink?.href
                ?.toHttpUrl()
                ?.pathSegments
                ?.first()
            ?: teaser.id

        /**
         * Takes the publication service's partner, or the target link's partner when the first is
         * absent, and maps it through ChannelRegistry.resolveChannelName. When both are absent,
         * null is passed to the registry.
         */
        fun WidgetTeaser.getUrl(): String {
            val partner = publicationService?.partner
                ?: links.target?.partner
            return ChannelRegistry.resolveChannelName(partner)
        }


        /**
         * Gives an empty string when the teaser has no target or the target has no id.
         */
        fun getLinkId(teaser: WidgetTeaser): String {
            return teaser.links.target?.id ?: ""
        }

        /**
         * Gives null when the resolved channel name is an empty string. Otherwise position is
         * stored as given, and trackingPiano values are converted to strings, which
         * createTeaserModel does not do.
         */
        fun WidgetTeaser.createTeaserItem(position: Int): LivestreamEntity? {
            val url = this.getUrl()
            if (url != "") {
                return LivestreamEntity(
                    id = getLinkId(this),
                    channelId = url,
                    images = TeaserImageMapper.extractUrls(this.images),
                    position = position,
                    name = this.mediumTitle,
                    longName = this.longTitle,
                    targetLink = this.targetLink.orEmpty(),
                    isChildContent = this.isChildContent ?: false,
                    trackingPiano = WidgetMapper.trackingPianoToMap(this.trackingPiano).mapValues { it.value.toString() }
                )
            }
            return null
        }

        fun WidgetTeaser.createTeaserModel(widgetId: String, position: Int): TeaserEntity {
            val resolvedId = resolveUrl(
                teaser = this,
                urlId = links.target?.urlId,
                primaryLink = links.target
            )

            // Absent values get fixed defaults: flags false, titleVisible true, duration 0,
            // contentRating "NONE", coreAssetType UNKNOWN. A feature flag is true only when
            // binaryFeatures contains that feature's code.
            return TeaserEntity(
                id = resolvedId,
                widgetId = widgetId,
                shortTitle = shortTitle,
                mediumTitle = mediumTitle,
                longTitle = longTitle,
                type = type,
                coreAssetType = coreAssetType ?: CoreAssetType.UNKNOWN,
                images = TeaserImageMapper.extractUrls(this.images),
                duration = this.duration ?: 0,
                availableTo = DateUtils.parseTimestamp(availableTo),
                seriesName = show?.title.orEmpty(),
                seriesId = show?.id,
                subtitled = this.subtitled ?: false,
                channel = this.getUrl(),
                publicationName = publicationService?.name.orEmpty(),
                broadcastedOn = DateUtils.parseTimestamp(broadcastedOn),
                widgetPosition = position,
                targetLink = links.target?.href?.orEmpty().orEmpty(),
                titleVisible = this.titleVisible ?: true,
                childContent = this.isChildContent ?: false,
                familyFriendly = this.isFamilyFriendly ?: false,
                ctaLabel = this.ctaLabel.orEmpty(),
                contentRating = this.maturityContentRating ?: "NONE",
                personalized = personalized == true,
                audioDescription = binaryFeatures?.contains(AudioVariant.AUDIODESCRIPTION.code) ?: false,
                signDescriptionLanguage = binaryFeatures?.contains(AudioVariant.SIGN_LANGUAGE.code) ?: false,
                originalVersion = binaryFeatures?.contains(AudioVariant.ORIGINAL_VERSION.code) ?: false,
                trackingPiano = WidgetMapper.trackingPianoToMap(this.trackingPiano)

            )
        }

        fun WidgetTeaser.createLinkedTeaserModel(widgetId: String, position: Int): TeaserEntity {
            // Both !! throw NullPointerException when the teaser has no target or the target has
            // no id, so only teasers that carry a target id may be passed here.
            val linkId = links.target!!.id!!

            // Differs from createTeaserModel in three ways: the id is the target id rather than
            // urlId or an href segment, the three descriptions are filled, and the teaser's own
            // targetLink is preferred over the link href.
            return TeaserEntity(
                id = linkId,
                widgetId = widgetId,
                shortTitle = shortTitle,
                mediumTitle = mediumTitle,
                longTitle = longTitle,
                type = type,
                coreAssetType = coreAssetType ?: CoreAssetType.UNKNOWN,
                images = TeaserImageMapper.extractUrls(this.images),
                duration = this.duration ?: 0,
                availableTo = DateUtils.parseTimestamp(availableTo),
                seriesName = show?.title.orEmpty(),
                seriesId = show?.id,
                subtitled = this.subtitled ?: false,
                channel = this.getUrl(),
                publicationName = publicationService?.name.orEmpty(),
                broadcastedOn = DateUtils.parseTimestamp(broadcastedOn),
                widgetPosition = position,
                targetLink = targetLink ?: links.target?.href ?: "",
                longDescription = this.longDescription.orEmpty(),
                mediumDescription = this.mediumDescription.orEmpty(),
                shortDescription = this.shortDescription.orEmpty(),
                titleVisible = this.titleVisible ?: true,
                childContent = this.isChildContent ?: false,
                familyFriendly = this.isFamilyFriendly ?: false,
                ctaLabel = this.ctaLabel.orEmpty(),
                contentRating = this.maturityContentRating ?: "NONE",
                personalized = personalized == true,
                audioDescription = binaryFeatures?.contains(AudioVariant.AUDIODESCRIPTION.code) ?: false,
                signDescriptionLanguage = binaryFeatures?.contains(AudioVariant.SIGN_LANGUAGE.code) ?: false,
                originalVersion = binaryFeatures?.contains(AudioVariant.ORIGINAL_VERSION.code) ?: false,
                trackingPiano = WidgetMapper.trackingPianoToMap(this.trackingPiano)
            )
        }

        /**
         * Positions are the list indexes, so three teasers get widgetPosition 0, 1 and 2;
         * toTeasers numbers its teasers the same way.
         */
        fun List<WidgetTeaser>.createTeaserModels(widgetId: String): List<TeaserEntity> {
            return mapIndexed { idx, teaser -> teaser.createTeaserModel(widgetId, idx) }
        }

        /** The episodes and related items of a series page widget, each under its link id. */
        fun toTeasers(teasers: List<WidgetTeaser>, widgetId: String): List<TeaserEntity> =
            teasers.mapIndexed { position, teaser -> teaser.createLinkedTeaserModel(widgetId, position) }
    }
}
