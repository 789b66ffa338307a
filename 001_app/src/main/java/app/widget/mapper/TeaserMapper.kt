package app.widget.mapper

import app.model.playlist.VideoModel
import de.briritra.elderio.lib.model.Teaser
import java.time.Instant

/** Maps the app's video teasers to the player's teaser model. */
object TeaserMapper {
    fun map(video: VideoModel): Teaser = Teaser(
        availableTo = video.expireDate.takeIf { it > 0 }?.let { Instant.ofEpochMilli(it).toString() },
        broadcastedOn = Instant.ofEpochMilli(video.broadcastDate).toString(),
        duration = video.duration.toInt(),
        id = video.id,
        shortTitle = video.shortTitle,
        mediumTitle = video.mediumTitle,
        longTitle = video.longTitle,
        publicationService = Teaser.Publisher(name = video.publicationName, id = video.channelId),
        show = Teaser.Show(id = video.showId, title = video.showName),
        subtitled = video.hasSubtitles,
        type = "ondemand"
    )
}
