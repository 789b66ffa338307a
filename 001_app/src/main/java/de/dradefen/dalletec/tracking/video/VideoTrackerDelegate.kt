/*
 * Contract for one tracking backend: VideoTracker calls each method with the video the event
 * concerns, plus a position or buffering flag where the event carries one.
 */
package de.dradefen.dalletec.tracking.video

import de.dradefen.digitaleprodukte.player.video.PlayerVideo

interface VideoTrackerDelegate {
    fun trackVideoSeek(video: PlayerVideo)
    fun trackVideoFinished(video: PlayerVideo)
    fun trackVideoStopped(video: PlayerVideo)
    fun trackVideoPaused(video: PlayerVideo)
    fun trackVideoPlay(video: PlayerVideo)
    fun trackVideoPlayError(video: PlayerVideo)
    fun trackVideoPositionUpdate(video: PlayerVideo, position: Long)
    fun trackVideoBuffering(video: PlayerVideo, isBuffering: Boolean)
}
