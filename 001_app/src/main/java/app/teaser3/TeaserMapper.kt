package app.teaser3

import app.api.widget.TeaserImageMapper.Companion.extractUrls
import app.api.widget.WidgetMapper.Companion.toTrackingMap
import app.data3.ChannelRegistry
import app.database.livestream.LivestreamEntity
import app.util.DateUtils
import de.dradefen.dalletec.api.model.ard.constants.CoreAssetType
import de.dradefen.dalletec.api.model.ard.widget.LinkReference
import de.dradefen.dalletec.api.model.ard.widget.WidgetTeaser
import media.streams.StreamFeature
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Builds database entities from API widget teasers. All members live in the companion, so they can
 * be used without an instance.
 */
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
         * Resolves the channel name for the teaser's partner; createTeaserItem treats an empty
         * result as "no channel".
         */
        fun WidgetTeaser.getUrl(): String {
            // The publication service partner wins over the primary link's partner. Both may be
            // null, and null is passed on to resolveChannelName as is.
            val partner = publicationService?.partner
                ?: links.primary?.partner
            return ChannelRegistry.resolveChannelName(partner)
        }


        fun getLinkId(teaser: WidgetTeaser): String {
            // Empty string when there is no primary link or it has no id.
            return teaser.links.primary?.id ?: ""
        }

        /**
         * Returns null instead of an entity when the channel name resolves to empty, so callers
         * must drop null items.
         */
        fun WidgetTeaser.createTeaserItem(position: Int): LivestreamEntity? {
            val url = this.getUrl()
            if (url != "") {
                return LivestreamEntity(
                    streamId = getLinkId(this),
                    channelId = url,
                    imageUrl = this.images.extractUrls(),
                    position = position,
                    shortTitle = this.mediumTitle,
                    longTitle = this.longTitle,
                    targetLink = this.targetLink.orEmpty(),
                    childContent = this.isChildContent ?: false,
                    trackingPianoMap = this.trackingPiano.toTrackingMap()
                )
            }
            return null
        }

        fun WidgetTeaser.createTeaserModel(widgetId: String, position: Int): TeaserEntity {
            // The id comes from the primary link's urlId, then from the first path segment of its
            // href, then from the teaser id. A path of /abc/def gives "abc". The href must be an
            // absolute http or https URL, or toHttpUrl throws.
            val resolvedId = resolveUrl(
                teaser = this,
                urlId = links.primary?.urlId,
                primaryLink = links.primary
            )

            // Absent values get fixed defaults: flags false, titleVisible true, duration 0,
            // contentRating "NONE", coreAssetType UNKNOWN. A feature flag is true only when
            // binaryFeatures contains that feature's apiValue.
            return TeaserEntity(
                id = resolvedId,
                widgetId = widgetId,
                shortTitle = shortTitle,
                mediumTitle = mediumTitle,
                longTitle = longTitle,
                type = type,
                coreAssetType = coreAssetType ?: CoreAssetType.UNKNOWN,
                images = this.images.extractUrls(),
                duration = this.duration ?: 0,
                availableTo = DateUtils.parseTimestamp(availableTo),
                seriesName = show?.title.orEmpty(),
                seriesId = show?.id,
                subtitled = this.subtitled ?: false,
                channel = this.getUrl(),
                publicationName = publicationService?.name.orEmpty(),
                broadcastedOn = DateUtils.parseTimestamp(broadcastedOn),
                widgetPosition = position,
                targetLink = links.primary?.href?.orEmpty().orEmpty(),
                titleVisible = this.titleVisible ?: true,
                childContent = this.isChildContent ?: false,
                familyFriendly = this.isFamilyFriendly ?: false,
                ctaLabel = this.ctaLabel.orEmpty(),
                contentRating = this.maturityContentRating ?: "NONE",
                isPersonalized = personalized == true,
                isHasAudioDescription = binaryFeatures?.contains(StreamFeature.AUDIO_DESCRIPTION.apiValue) ?: false,
                isHasSignDescriptionLanguage = binaryFeatures?.contains(StreamFeature.SIGN_LANGUAGE.apiValue) ?: false,
                hasOriginalVersion = binaryFeatures?.contains(StreamFeature.ORIGINAL_VERSION.apiValue) ?: false,
                trackingPiano = this.trackingPiano.toTrackingMap()

            )
        }

        fun WidgetTeaser.createLinkedTeaserModel(widgetId: String, position: Int): TeaserEntity {
            // Requires a primary link with a non-null id and throws NullPointerException
            // otherwise. createTeaserModel falls back to other ids instead.
            val linkId = links.primary!!.id!!

            // Unlike createTeaserModel, the teaser's own targetLink wins over the primary href,
            // and the three descriptions are carried over.
            return TeaserEntity(
                id = linkId,
                widgetId = widgetId,
                shortTitle = shortTitle,
                mediumTitle = mediumTitle,
                longTitle = longTitle,
                type = type,
                coreAssetType = coreAssetType ?: CoreAssetType.UNKNOWN,
                images = this.images.extractUrls(),
                duration = this.duration ?: 0,
                availableTo = DateUtils.parseTimestamp(availableTo),
                seriesName = show?.title.orEmpty(),
                seriesId = show?.id,
                subtitled = this.subtitled ?: false,
                channel = this.getUrl(),
                publicationName = publicationService?.name.orEmpty(),
                broadcastedOn = DateUtils.parseTimestamp(broadcastedOn),
                widgetPosition = position,
                targetLink = targetLink ?: links.primary?.href ?: "",
                longDescription = this.longDescription.orEmpty(),
                mediumDescription = this.mediumDescription.orEmpty(),
                shortDescription = this.shortDescription.orEmpty(),
                titleVisible = this.titleVisible ?: true,
                childContent = this.isChildContent ?: false,
                familyFriendly = this.isFamilyFriendly ?: false,
                ctaLabel = this.ctaLabel.orEmpty(),
                contentRating = this.maturityContentRating ?: "NONE",
                isPersonalized = personalized == true,
                isHasAudioDescription = binaryFeatures?.contains(StreamFeature.AUDIO_DESCRIPTION.apiValue) ?: false,
                isHasSignDescriptionLanguage = binaryFeatures?.contains(StreamFeature.SIGN_LANGUAGE.apiValue) ?: false,
                hasOriginalVersion = binaryFeatures?.contains(StreamFeature.ORIGINAL_VERSION.apiValue) ?: false,
                trackingPiano = this.trackingPiano.toTrackingMap()
            )
        }

        fun List<WidgetTeaser>.createTeaserModels(widgetId: String): List<TeaserEntity> {
            // widgetPosition is the zero-based list index, so the first teaser gets 0.
            return mapIndexed { idx, teaser -> teaser.createTeaserModel(widgetId, idx) }
        }
    }
}
