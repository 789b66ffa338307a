/*
 * Converts between stored recommendation entities and VideoModel teasers in both directions.
 * toTeasers passes each entity in a list through the private toTeaserModel, keeping the input
 * order. toDto turns a single VideoModel back into an entity. All fields except the images and the
 * tracking map pass across unchanged. The class is abstract and all its logic lives in the
 * companion, so callers use it without an instance.
 */
package app.recommendations

import app.ard.model.ImageMap
import app.model.playlist.VideoModel
import de.dradefen.dalletec.api.model.ard.constants.ImageType

abstract class TeaserConverter {
    companion object {
        /**
         * Images is the only field that gets transformed. It is read from the stored map here
         * and written back with toUrlMap in toDto, so both must use the same keys for a round trip.
         */
        private fun toTeaserModel(recommendationEntity: RecommendationEntity): VideoModel {
            return VideoModel(
                id = recommendationEntity.id,
                images = ImageMap.CREATOR.fromMap(recommendationEntity.images as Map<ImageType?, String>),
                shortTitle = recommendationEntity.shortTitle,
                mediumTitle = recommendationEntity.mediumTitle,
                longTitle = recommendationEntity.longTitle,
                showName = recommendationEntity.showName,
                showId = recommendationEntity.showId,
                summary = recommendationEntity.summary,
                channelId = recommendationEntity.channelId,
                publicationName = recommendationEntity.publicationName,
                duration = recommendationEntity.duration,
                broadcastDate = recommendationEntity.broadcastDate,
                expireDate = recommendationEntity.expireDate,
                hasSubtitles = recommendationEntity.hasSubtitles,
                targetLink = recommendationEntity.targetLink,
                isChildContent = recommendationEntity.isChildContent,
                isFamilyFriendly = recommendationEntity.isFamilyFriendly,
                contentRating = recommendationEntity.contentRating,
                imageCredits = recommendationEntity.imageCredits,
                isRemoveFromHistoryEnabled = recommendationEntity.isRemoveFromHistoryEnabled,
                widgetTitle = recommendationEntity.widgetTitle,
                trackingPiano = recommendationEntity.trackingPiano
            )
        }

        /**
         * The arguments are positional, so their order must match the RecommendationEntity
         * constructor's parameter order exactly. Swapping two fields of the same type, such as the
         * short and medium titles, would still compile but store each value in the wrong field.
         */
        fun toDto(teaser: VideoModel): RecommendationEntity {
            return RecommendationEntity(
                teaser.id,
                teaser.images.toUrlMap(),
                teaser.shortTitle,
                teaser.mediumTitle,
                teaser.longTitle,
                teaser.showName,
                teaser.showId,
                teaser.summary,
                teaser.channelId,
                teaser.publicationName,
                teaser.duration,
                teaser.broadcastDate,
                teaser.expireDate,
                teaser.hasSubtitles,
                teaser.targetLink,
                teaser.isChildContent,
                teaser.isFamilyFriendly,
                teaser.contentRating,
                teaser.imageCredits,
                teaser.isRemoveFromHistoryEnabled,
                teaser.widgetTitle,
                teaser.trackingPiano as Map<String, Any>?
            )
        }

        /**
         * Returns a new list with the same length and order as the input. An empty input gives an
         * empty list.
         */
        fun toTeasers(mList: List<RecommendationEntity>): List<VideoModel> {
            val list = ArrayList<VideoModel>()
            for (recommendationEntity in mList) {
                list.add(toTeaserModel(recommendationEntity))
            }
            // The mutable ArrayList is returned under the read-only List type.
            return list
        }
    }
}
