package app.video.repository

import playlist.LocalSource

class VideoLocalFlowSource(
    private val localSource: LocalSource
) {
    /**
     * Returns observeByVideoId's result as is, with no mapping here.
     */
    fun streamVideo(videoId: String) = localSource.observeByVideoId(videoId)
}
