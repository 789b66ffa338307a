/*
 * Converts Das Erste API data into the app's video models and back into stored teasers, and
 * extracts playback and subtitle URLs from a Video response. The companion functions keep no
 * state: toVideoModelList feeds each matching entry through toVideoModel, and toTeaserEntity turns
 * a VideoModel into a TeaserEntity.
 */
package de.dradefen.dalletec.domain.mappers

import de.dradefen.dalletec.api.model.daserste.common.Entry
import de.dradefen.dalletec.api.model.daserste.video.Video
import de.dradefen.dalletec.data.database.teaser.TeaserEntity
import de.dradefen.dalletec.domain.uimodels.teasers.TeaserType
import de.dradefen.dalletec.domain.uimodels.video.VideoModel

class VideoMapper {

    companion object {

        /**
         * Keeps only entries whose type is exactly "video", in their original order; an empty
         * input or one with no video entries yields an empty list.
         */
        fun toVideoModelList(entries: List<Entry>): List<VideoModel> {
            val list = arrayListOf<VideoModel>()
            entries.forEach {
                if (it.type == "video") {
                    list.add(toVideoModel(it))
                }
            }
            return list
        }

        /**
         * Always stored as an on-demand teaser.
         */
        fun toTeaserEntity(video: VideoModel): TeaserEntity {
            return TeaserEntity(
                id = video.id,
                shortTitle = video.shortTitle,
                mediumTitle = video.mediumTitle,
                longTitle = video.mediumTitle,
                type = TeaserType.TYPE_ONDEMAND,
                images = ImageMapper.getMap(video.images),
                duration = video.duration,
                availableTo = video.expireDate,
                seriesName = video.showName,
                channel = video.channel,
                broadcastedOn = video.broadcastDate
            )
        }

        /**
         * The channel is always the fixed string "daserste", whatever the entry holds; the entry's
         * headline becomes the short title and its long teaser headline the medium title.
         */
        fun toVideoModel(entry: Entry) = VideoModel(
                id = entry.id,
                images = ImageMapper.getDasersteImageMap(entry.teaserImages),
                shortTitle = entry.headline,
                mediumTitle = entry.teaserHeadlineLong,
                showName = entry.serialProgramName,
                summary = entry.teaserTextLong,
                channel = "daserste",
                duration = entry.videoDuration,
                broadcastDate = entry.referenceDate,
                expireDate = entry.endDate
        )

        fun getVideoSubtitleUrl(video: Video): String {
            // Without a subtitles object the result is an empty string, so "" signals that no
            // subtitles exist.
            return if (video.subtitles == null) {
                ""
            } else {
                video.subtitles!!.subtitleWebVTTNoColors
            }
        }

        fun getVideoUrl(video: Video): String {
            val tvAsset = video.assets.firstOrNull { it.trackVersion == Video.API_TV_VERSION }
            // Covers both cases: no asset with the TV track version, and an asset whose URL list
            // is null or empty.
            if (tvAsset?.urls.isNullOrEmpty()) {
                return ""
            }
            // if several urls are preferred, the last one wins
            val bestUrl = tvAsset?.urls?.lastOrNull {
                it.preferred
            }
            // If URLs exist but none is preferred, the result is still an empty string; for URLs a
            // (preferred), b and c (preferred), it is c.
            return bestUrl?.url ?: ""
        }
    }

}
