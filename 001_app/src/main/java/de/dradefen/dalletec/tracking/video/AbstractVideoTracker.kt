/*
 * Keeps a shared playback state and the videos in progress, keyed by contentId, for the trackers
 * that extend it. Play adds a video, stop and finish remove it, and each event sets state.
 * Subclasses read both before calling super to tell a resume from a fresh play.
 */
package de.dradefen.dalletec.tracking.video

import de.dradefen.digitaleprodukte.player.video.PlayerVideo

abstract class AbstractVideoTracker : VideoTrackerDelegate {

    /**
     * Starts at STATE_IDLE and changes only through the overrides below.
     */
    var state = STATE_IDLE
        private set

    /**
     * Playing the same contentId again replaces its entry, so each id appears at most once.
     */
    private val currentVideos = LinkedHashMap<String, PlayerVideo>()

    val totalVideos
        get() = currentVideos.size

    /*
         * Internal Methods
         */

    fun getVideo(id: String): PlayerVideo? {
        return currentVideos[id]
    }

    /*
     * Interface Methods
     */

    override fun trackVideoSeek(video: PlayerVideo) {}

    override fun trackVideoPositionUpdate(video: PlayerVideo, position: Long) {}

    override fun trackVideoBuffering(video: PlayerVideo, isBuffering: Boolean) {
        state = STATE_BUFFERING
    }

    override fun trackVideoFinished(video: PlayerVideo) {
        currentVideos.remove(video.contentId)
        state = STATE_FINISHED
    }

    override fun trackVideoStopped(video: PlayerVideo) {
        currentVideos.remove(video.contentId)
        state = STATE_STOPPED
    }

    override fun trackVideoPaused(video: PlayerVideo) {
        state = STATE_PAUSED
    }

    override fun trackVideoPlay(video: PlayerVideo) {
        currentVideos[video.contentId] = video
        state = STATE_PLAYING
    }

    override fun trackVideoPlayError(video: PlayerVideo) {
        state = STATE_ERROR
    }

    companion object {
        const val TAG = "AbstractVideoTracker"

        const val STATE_PLAYING = 0
        const val STATE_PAUSED = 1
        const val STATE_STOPPED = 2
        const val STATE_FINISHED = 3
        const val STATE_BUFFERING = 4
        const val STATE_ERROR = 5
        const val STATE_IDLE = -1
    }
}
