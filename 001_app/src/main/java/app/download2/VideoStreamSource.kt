/*
 * Resolves a stream by handing the id to the local video source's observeVideo.
 */
package app.download2

import app.video.data.VideoLocalSource

class VideoStreamSource(private val videoLocalSource: VideoLocalSource): StreamSource {
    override fun resolveStream(id: String) = videoLocalSource.observeVideo(id)
}
