/*
 * Holds one page of a series season's videos, together with paging counts and flags for audio
 * description, original version, subtitles and sign language. It reports the widget id, not the
 * title, as its tracking label.
 */
package app.series

import app.model.content.VideoListModel
import app.model.playlist.VideoModel

data class SeriesSeasonModel(
    val widgetId: String,
    val widgetTitle: String,
    val videos: List<VideoModel>,
    val pageNumber: Int,
    val pageSize: Int,
    val totalVideos: Int,
    val seasonNumber: String,
    val withAudiodescription: Boolean,
    val withOriginalVersion: Boolean,
    val withOriginalWithSubtitle: Boolean,
    val withSignLanguage: Boolean
) : VideoListModel(widgetTitle, false, videos) {
    override fun getTrackingLabel(): String = widgetId

    /** A season without episodes gets no tab on the series page. */
    val isHidden: Boolean get() = totalVideos == 0
}
