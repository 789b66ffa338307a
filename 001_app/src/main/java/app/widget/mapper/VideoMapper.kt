package app.widget.mapper

import app.ard.model.ImageMap
import app.history.VideoEntity
import app.live.LiveNextVideoModel
import app.live.LiveVideoModel
import app.live2.LiveVideoEntity
import app.model.playlist.VideoModel
import app.teaser3.TeaserEntity
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import java.util.Date
import javax.inject.Inject

/** Maps stored videos to the models the screens show. */
class VideoMapper @Inject constructor() {

    /** The programme that runs now on a live channel. */
    fun toLiveVideo(video: LiveVideoEntity) = LiveVideoModel(
        video.videoId, video.channelId, video.channelName, video.title, video.subtitle,
        Date(video.startTimeInMillis), Date(video.endTimeInMillis), video.imageUrl, video.imageCredits, video.description
    )

    /** A programme that follows on a live channel. */
    fun toLiveStream(video: LiveVideoEntity) = LiveNextVideoModel(
        video.videoId, video.channelId, video.channelName, video.title,
        Date(video.startTimeInMillis), Date(video.endTimeInMillis), video.imageUrl, video.imageCredits
    )

    /** A stored video as the teaser model that lists and the player take; its one image is the 16:9 one. */
    fun toVideo(video: VideoEntity) = VideoModel(
        id = video.id,
        images = ImageMap.CREATOR.fromMap(mapOf(ImageType.ASPECT_RATIO_16x9 to video.imageUrl)),
        shortTitle = video.title, mediumTitle = video.title, longTitle = video.title,
        showName = video.showName, showId = video.showId, summary = video.synopsis,
        channelId = video.channelId, publicationName = video.publicationName,
        duration = video.duration, broadcastDate = video.broadcastDate, expireDate = video.expirationDate,
        hasSubtitles = video.streamSubtitleWebVttUrl.isNotEmpty() || video.streamSubtitleUrl.isNotEmpty(),
        targetLink = video.targetLink, isChildContent = video.isChildContent, isFamilyFriendly = video.isFamilyFriendly,
        contentRating = video.contentRating, imageCredits = video.imageCredits,
        hasAudioDescription = video.hasAudioDescription, hasSignDescriptionLanguage = video.hasSignDescriptionLanguage,
        isOriginalVersion = video.isOriginalVersion, trackingPiano = video.trackingPiano,
    )

    /** A teaser model as the on-demand teaser row that is stored for it. */
    fun toVideoEntity(video: VideoModel) = TeaserEntity(
        id = video.id, shortTitle = video.shortTitle, mediumTitle = video.mediumTitle, longTitle = video.longTitle,
        type = TeaserType.ONDEMAND, images = video.images.toUrlMap(), duration = video.duration,
        availableTo = video.expireDate, seriesName = video.showName, seriesId = video.showId,
        subtitled = video.hasSubtitles, channel = video.channelId, publicationName = video.publicationName,
        broadcastedOn = video.broadcastDate, targetLink = video.targetLink, shortDescription = video.summary,
        childContent = video.isChildContent, familyFriendly = video.isFamilyFriendly, contentRating = video.contentRating,
        audioDescription = video.hasAudioDescription, signDescriptionLanguage = video.hasSignDescriptionLanguage,
        originalVersion = video.isOriginalVersion, trackingPiano = video.trackingPiano,
    )
}
