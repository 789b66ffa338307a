/*
 * Each object supplies one piece of a video teaser's subtitle by reading one value of the
 * VideoModel. SubtitleBuilder.getSubtitleText calls the pieces in list order and drops the blank
 * ones.
 */
package app.teaser2

import android.content.Context
import app.model.playlist.VideoModel
import res.TimeFormatter

/** One piece of a video teaser's subtitle line; SubtitleBuilder.getSubtitleText joins the pieces in order. */
interface TeaserSubtitleCreator {
    /**
     * A piece may return null, and a null or blank result leaves nothing in the joined line.
     */
    fun create(video: VideoModel, context: Context): String?
}

object ShowNameTeaserSubtitlePart : TeaserSubtitleCreator {
    override fun create(video: VideoModel, context: Context): String? = video.showName
}

object PublicationNameTeaserSubtitlePart : TeaserSubtitleCreator {
    override fun create(video: VideoModel, context: Context): String? = video.publicationName
}

object DateTeaserSubtitlePart : TeaserSubtitleCreator {
    override fun create(video: VideoModel, context: Context): String? = TimeFormatter.formatDate(video.broadcastDate)
}

object TimeTeaserSubtitlePart : TeaserSubtitleCreator {
    /**
     * Only this piece uses the context, to get the resources for its time format.
     */
    override fun create(video: VideoModel, context: Context): String? =
        TimeFormatter.formatTimeWith(video.broadcastDate, context.resources)
}
