package app.video.repository

import playlist.LocalSource

class VideoLocalReader(
    private val localSource: LocalSource,
) {
    /**
     * Passes videoId straight to getByVideoId, with no mapping or caching here.
     */
    fun readVideo(videoId: String) = localSource.getByVideoId(videoId)
}
