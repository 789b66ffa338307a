/*
 * Holds one page of a series' related videos as a list titled "Alle Videos", with paging counts.
 */
package app.series

import app.model.content.ListModel
import app.model.playlist.VideoModel

data class SeriesRelatedContentModel(
    val widgetId: String,
    val videos: List<VideoModel>,
    val pageNumber: Int,
    val pageSize: Int,
    val totalVideos: Int,
    val columns: Int = 0,
    val isTitleVisible: Boolean = true) : ListModel("Alle Videos", isTitleVisible, videos) {

    override fun getTrackingLabel(): String = widgetId
}
