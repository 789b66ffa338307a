package app.video.repository

import playlist.LocalSource
import javax.inject.Inject

class VideoLocalReader @Inject constructor(
    private val localSource: LocalSource,
) {
    /**
     * Passes videoId straight to checkVideoExists, with no mapping or caching here.
     */
    fun readVideo(videoId: String) = localSource.checkVideoExists(videoId)
}
