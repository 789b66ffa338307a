package app.video.repository

import playlist.LocalSource
import javax.inject.Inject

class VideoLocalMaybeSource @Inject constructor(
    private val localSource: LocalSource,
) {
    /**
     * Uses observeExists, not the checkVideoExists call that VideoLocalReader uses.
     */
    fun readVideoMaybe(videoId: String) = localSource.observeExists(videoId)
}
