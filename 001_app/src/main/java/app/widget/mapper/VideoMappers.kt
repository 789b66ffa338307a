package app.widget.mapper

import app.history.VideoEntity
import app.model.playlist.PlayerVideo

/** Maps a stored video to what the player plays. */
object VideoMappers {
    fun toVideo(video: VideoEntity) = PlayerVideo(
        contentId = video.id,
        title = video.title,
        subTitle = video.showName,
        description = video.synopsis,
        streamUrl = video.streamUrl,
        subtitleUrl = video.streamSubtitleUrl,
        subtitleWebVttUrl = video.streamSubtitleWebVttUrl,
        imageUrl = video.imageUrl,
        channel = video.channelId,
        duration = video.duration,
        contentRating = video.contentRating,
        mcJson = video.mcJson,
    )
}
