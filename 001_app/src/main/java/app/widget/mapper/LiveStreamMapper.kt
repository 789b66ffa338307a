package app.widget.mapper

import javax.inject.Inject
import app.ard.model.Image
import app.ard.model.ImageMap
import app.database.livestream.LivestreamEntity
import app.live.ChannelGroup
import app.live.LiveChannel
import app.live.LiveVideoModel
import app.live.LivestreamModel
import app.live.TitledLivestreamSection
import app.live2.LiveChannelVideos
import app.live2.LiveVideoEntity
import java.util.Date

/** Turns the now-and-next service's channels into the live section: per channel what runs now and what follows. */
class LiveStreamMapper @Inject constructor() {

    /** Channels without a programme are left out. */
    fun mapChannelPage(channels: List<LiveChannelVideos>): TitledLivestreamSection =
        TitledLivestreamSection(channels.filter { it.videos.isNotEmpty() }.map { channel ->
            val videos = channel.videos.map(::toModel)
            LivestreamModel(videos.first().channelId, videos.first(), videos.drop(1))
        })

    /** The stored live channels in their order, as the live tab's channel list. */
    fun mapLivestreams(livestreams: List<LivestreamEntity>): ChannelGroup =
        ChannelGroup("Livestreams", livestreams.sortedBy { it.position }.map { stream ->
            LiveChannel(
                contentId = stream.id, channelId = stream.channelId, shortTitle = stream.name, mediumTitle = stream.name,
                longTitle = stream.longName,
                images = ImageMap().apply { stream.images.forEach { (type, url) -> addImage(Image(type, url)) } },
                targetLink = stream.targetLink, isChildContent = stream.isChildContent, trackingPiano = stream.trackingPiano
            )
        }, false)

    private fun toModel(video: LiveVideoEntity) = LiveVideoModel(
        video.videoId, video.channelId, video.channelName, video.title, video.subtitle,
        Date(video.startTimeInMillis), Date(video.endTimeInMillis), video.imageUrl, video.imageCredits, video.description
    )
}
