package app.video.repository

import playlist.LocalSource

class VideoLocalMaybeSource(
    private val localSource: LocalSource,
) {
    /**
     * Uses findByVideoId, not the getByVideoId call that VideoLocalReader uses.
     */
    fun readVideoMaybe(videoId: String) = localSource.findByVideoId(videoId)
}
