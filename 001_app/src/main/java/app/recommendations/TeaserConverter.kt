package app.recommendations

import app.ard.model.ImageMap
import app.model.playlist.VideoModel
import app.widget.mapper.ImageMaps

abstract class TeaserConverter {
    companion object {
        /**
         * Images is the only field that gets transformed. It is parsed from the stored string here
         * and serialised back with ImageMaps.convert in toDto, so both formats must match for a
         * round trip.
         */
        private fun toTeaserModel(recommendationEntity: RecommendationEntity): VideoModel {
            return VideoModel(
                id = recommendationEntity.id,
                images = ImageMap.CREATOR.fromString(recommendationEntity.images),
                shortTitle = recommendationEntity.shortTitle,
                mediumTitle = recommendationEntity.mediumTitle,
                longTitle = recommendationEntity.longTitle,
                showName = recommendationEntity.showName,
                showId = recommendationEntity.showId,
                summary = recommendationEntity.summary,
                channelId = recommendationEntity.channelId,
                publicationService = recommendationEntity.publicationService,
                duration = recommendationEntity.duration,
                broadcastedOn = recommendationEntity.broadcastedOn,
                expiresOn = recommendationEntity.expiresOn,
                hasSubtitle = recommendationEntity.hasSubtitle,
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

        fun toDto(teaser: VideoModel): RecommendationEntity {
            // The arguments are positional and must follow RecommendationEntity's constructor
            // order. Swapping neighbouring parameters of the same type, such as the three titles,
            // still compiles but silently exchanges their values.
            return RecommendationEntity(
                teaser.id,
                ImageMaps.convert(teaser.images),
                teaser.shortTitle,
                teaser.mediumTitle,
                teaser.longTitle,
                teaser.showName,
                teaser.showId,
                teaser.summary,
                teaser.channelId,
                teaser.publicationService,
                teaser.duration,
                teaser.broadcastedOn,
                teaser.expiresOn,
                teaser.hasSubtitle,
                teaser.targetLink,
                teaser.isChildContent,
                teaser.isFamilyFriendly,
                teaser.contentRating,
                teaser.imageCredits,
                teaser.isRemoveFromHistoryEnabled,
                teaser.widgetTitle,
                teaser.trackingPiano
            )
        }

        /**
         * The mapping is one-to-one and keeps the input order. An empty list gives an empty list.
         */
        fun toTeasers(mList: List<RecommendationEntity>): List<VideoModel> {
            val list = ArrayList<VideoModel>()
            for (recommendationEntity in mList) {
                list.add(toTeaserModel(recommendationEntity))
            }
            return list
        }
    }
}
