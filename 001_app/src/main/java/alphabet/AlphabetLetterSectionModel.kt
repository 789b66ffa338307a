package alphabet

import app.model.playlist.VideoModel

/**
 * Every field has a default, so an empty section can be built with no arguments.
 */
data class AlphabetLetterSectionModel(
    val widgetId: String = "",
    val letter: String = "",
    val videos: List<VideoModel> = emptyList(),
    val pageNumber: Int = 0,
    val pageSize: Int = 0,
    val totalVideos: Int = 0,
    val titleVisible: Boolean = false,
) {

    fun hasMorePages(): Boolean {
        return videos.size >= totalVideos || // if all available videos are already in the list
            ((pageNumber + 1) * pageSize) >= totalVideos // if the current page reaches the last video
    }

    /**
     * Lists every field, but labels titleVisible as isTitleVisible.
     */
    override fun toString(): String {
        return "AlphabetLetterSectionModel(widgetId=$widgetId, letter=$letter, videos=$videos, pageNumber=$pageNumber, pageSize=$pageSize, totalVideos=$totalVideos, isTitleVisible=$titleVisible)"
    }
}
