package app.video.repository

import playlist.LocalSource
import javax.inject.Inject

class VideoLocalFlowSource @Inject constructor(
    private val localSource: LocalSource
) {
    /**
     * Returns observeVideo's result as is, with no mapping here.
     */
    fun streamVideo(videoId: String) = localSource.observeVideo(videoId)
}
