/*
 * Turns stored TeaserEntity and VideoEntity records into the UI models used by the guide, the
 * lists and the player. map(TeaserEntity) picks one of the to* builders by teaser type and returns
 * null for any type it does not list, so callers must handle nulls. Most builders rebuild images
 * from the entity's stored map with ImageMap.fromMap. map(VideoEntity) has only one image URL and
 * files it under aspect16x9.
 */
package de.dradefen.dalletec.domain.mappers

import de.dradefen.dalletec.data.database.teaser.TeaserEntity
import de.dradefen.dalletec.data.database.video.VideoEntity
import de.dradefen.dalletec.domain.uimodels.common.Image
import de.dradefen.dalletec.domain.uimodels.common.ImageMap
import de.dradefen.dalletec.domain.uimodels.compilations.CompilationModel
import de.dradefen.dalletec.domain.uimodels.guide.GuideItem
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.live.LiveChannel
import de.dradefen.dalletec.domain.uimodels.live.LiveEvent
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel
import de.dradefen.dalletec.domain.uimodels.teasers.TeaserType
import de.dradefen.dalletec.domain.uimodels.video.VideoModel

class TeaserMapper {
    companion object {
        /**
         * Produces one GuideItem per entity in input order; the entity's seriesName is put in the
         * synopsis field, and its numberOfClips is carried over.
         */
        fun mapGuide(list: List<TeaserEntity>): List<GuideItem> {
            return mutableListOf<GuideItem>().apply {
                list.forEach {
                    add(
                        GuideItem(
                            id = it.id,
                            title = it.shortTitle,
                            synopsis = it.seriesName,
                            broadcastedOn = it.broadcastedOn,
                            images = ImageMap.fromMap(it.images),
                            numberOfClips = it.numberOfClips
                        )
                    )
                }
            }
        }

        /**
         * mediumTitle is left empty because the entity has only one title; expirationDate is
         * passed on as expireDate.
         */
        fun map(videoEntity: VideoEntity): VideoModel {
            val imageMap = ImageMap()
            val imageUrl = videoEntity.imageUrl
            imageMap.add(Image("aspect16x9", imageUrl))

            return VideoModel(
                id = videoEntity.id,
                images = imageMap,
                shortTitle = videoEntity.title,
                mediumTitle = "",
                showName = videoEntity.show,
                summary = videoEntity.synopsis,
                channel = videoEntity.channel,
                duration = videoEntity.duration,
                broadcastDate = videoEntity.broadcastDate,
                expireDate = videoEntity.expirationDate
            )
        }

        fun map(teaserEntity: TeaserEntity): DelegateModel? {
            // TYPE_ONDEMAND and TYPE_POSTER both become a VideoModel, so the two are not told
            // apart after mapping.
            return when (teaserEntity.type) {
                TeaserType.TYPE_COMPILATION -> toCompilationsModel(teaserEntity)
                TeaserType.TYPE_ONDEMAND -> toVideoModel(teaserEntity)
                TeaserType.TYPE_SHOW -> toSeriesModel(teaserEntity)
                TeaserType.TYPE_LIVE ->toLiveChannel(teaserEntity)
                TeaserType.TYPE_POSTER -> toVideoModel(teaserEntity)
                TeaserType.TYPE_LIVE_EVENT ->toLiveEvent(teaserEntity)
                else -> null
            }
        }

        /**
         * The channel's name comes from mediumTitle and its longName from longTitle; shortTitle is
         * not used.
         */
        fun toLiveChannel(teaser: TeaserEntity): LiveChannel {
            return LiveChannel(
                id = teaser.id,
                name = teaser.mediumTitle,
                longName = teaser.longTitle,
                images = ImageMap.fromMap(teaser.images),
            )
        }

        /**
         * The event is named by mediumTitle and keeps the teaser's channel as channelName.
         */
        fun toLiveEvent(teaser: TeaserEntity): LiveEvent {
            return LiveEvent(
                id = teaser.id,
                name = teaser.mediumTitle,
                channelName = teaser.channel,
                images = ImageMap.fromMap(teaser.images),
            )
        }

        /**
         * synopsis and letter stay empty, unlike AlphabetMapper, which sets the letter; the name
         * comes from shortTitle.
         */
        fun toSeriesModel(teaser: TeaserEntity): SeriesModel {
            return SeriesModel(
                id = teaser.id,
                images = ImageMap.fromMap(teaser.images),
                name = teaser.shortTitle,
                synopsis = "",
                letter = "",
                channelName = teaser.channel
            )
        }

        /**
         * The letter field is filled with the teaser's seriesName, not with a single letter, and
         * synopsis stays empty.
         */
        fun toCompilationsModel(entity: TeaserEntity): CompilationModel {
            return CompilationModel(
                id = entity.id,
                images = ImageMap.fromMap(entity.images),
                name = entity.shortTitle,
                synopsis = "",
                letter = entity.seriesName,
                channelName = entity.channel
            )
        }

        /**
         * The summary is empty because the teaser entity does not supply one. showName comes from
         * seriesName.
         */
        fun toVideoModel(teaser: TeaserEntity): VideoModel {
            // broadcastedOn feeds broadcastDate and availableTo feeds expireDate, so both dates
            // come straight from the stored teaser.
            return VideoModel(
                id = teaser.id,
                images = ImageMap.fromMap(teaser.images),
                shortTitle = teaser.shortTitle,
                mediumTitle = teaser.mediumTitle,
                showName = teaser.seriesName,
                summary = "",
                channel = teaser.channel,
                duration = teaser.duration,
                broadcastDate = teaser.broadcastedOn,
                expireDate = teaser.availableTo,
            )
        }
    }
}
