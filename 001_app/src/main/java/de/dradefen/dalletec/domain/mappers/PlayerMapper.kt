/*
 * Builds the player's PlayerVideo either from a UI VideoModel plus its stored VideoEntity, or
 * directly from an API Video. Both paths mark the video as not live.
 */
package de.dradefen.dalletec.domain.mappers

import de.dradefen.dalletec.api.model.daserste.video.Video
import de.dradefen.dalletec.data.database.video.VideoEntity
import de.dradefen.dalletec.domain.uimodels.video.VideoModel
import de.dradefen.digitaleprodukte.player.video.PlayerVideo

class PlayerMapper {
    companion object {

        /**
         * Titles, image, show, channel and duration come from the model; stream url, subtitles and
         * the nielsen and ati tracking parameters come from the entity. The preview track is left
         * empty, and the preview image is the aspect16x9 image requested at 500.
         */
        fun toPlayerVideo(videoModel: VideoModel, video: VideoEntity): PlayerVideo {
            return PlayerVideo(
                id = videoModel.id,
                title = videoModel.shortTitle,
                url = video.url,
                subTitleUrl = video.subtitleUrl,
                previewTrackUrl = "",
                previewImageUrl = videoModel.images.getImage("aspect16x9", 500),
                isLive = false,
                show = videoModel.showName,
                channel = videoModel.channel,
                duration = videoModel.duration,
                nielsenParams = video.nielsenParams,
                atiParams = video.atiParams
            )
        }

        /**
         * Stream and subtitle URLs are resolved by VideoMapper, and the channel is a fixed name.
         * Duration and tracking parameters are not passed, so PlayerVideo's defaults apply to
         * them.
         */
        fun toPlayerVideo(video: Video): PlayerVideo {
            val videoUrl = VideoMapper.getVideoUrl(video)
            val videoSubTitleUrl = VideoMapper.getVideoSubtitleUrl(video)
            // Takes the "varxl" variant of the first teaser image; an empty teaserImages list
            // makes this index throw IndexOutOfBoundsException.
            val imageUrl = video.teaserImages[0].getImage("varxl")
            return PlayerVideo(
                id = video.id,
                title = video.headline,
                url = videoUrl,
                subTitleUrl = videoSubTitleUrl,
                previewTrackUrl = video.previewImagesVttUrl,
                previewImageUrl = imageUrl,
                isLive = false,
                show = video.serialProgramName,
                channel = "Das Erste"
            )
        }
    }
}
