/*
 * Fans out video playback events to a list of registered delegates. Callers register
 * VideoTrackerDelegate instances with addTracker, then each trackVideo call walks the list in
 * registration order and hands one call per delegate to TrackingUtils.safeTrack along with the
 * shared errorLogger, so each delegate is invoked in its own block.
 */
package de.dradefen.dalletec.tracking.video

import de.dradefen.dalletec.tracking.TrackingErrorLogger
import de.dradefen.dalletec.tracking.TrackingUtils
import de.dradefen.digitaleprodukte.player.video.PlayerVideo

class VideoTracker(private val errorLogger: TrackingErrorLogger) {
    /**
     * Kept in insertion order and allows duplicates: a delegate added twice receives every event
     * twice, and removeTracker drops only its first occurrence.
     */
    private val trackers = ArrayList<VideoTrackerDelegate>()

    fun addTracker(tracker: VideoTrackerDelegate) {
        trackers.add(tracker)
    }

    fun removeTracker(tracker: VideoTrackerDelegate) {
        trackers.remove(tracker)
    }

    /**
     * Adding or removing a tracker from inside a delegate callback while this forEach runs would
     * make the ArrayList iterator throw ConcurrentModificationException.
     */
    fun trackVideoSeek(video: PlayerVideo) = trackers.forEach {
        TrackingUtils.safeTrack(block = { it.trackVideoSeek(video) }, errorLogger = errorLogger)
    }

    fun trackVideoFinished(video: PlayerVideo) = trackers.forEach {
        TrackingUtils.safeTrack(block = { it.trackVideoFinished(video) }, errorLogger = errorLogger)
    }

    fun trackVideoStopped(video: PlayerVideo) = trackers.forEach {
        TrackingUtils.safeTrack(block = { it.trackVideoStopped(video) }, errorLogger = errorLogger)
    }

    fun trackVideoPaused(video: PlayerVideo) = trackers.forEach {
        TrackingUtils.safeTrack(block = { it.trackVideoPaused(video) }, errorLogger = errorLogger)
    }

    fun trackVideoPlay(video: PlayerVideo) = trackers.forEach {
        TrackingUtils.safeTrack(block = { it.trackVideoPlay(video) }, errorLogger = errorLogger)
    }

    fun trackVideoPlayError(video: PlayerVideo) = trackers.forEach {
        TrackingUtils.safeTrack(block = { it.trackVideoPlayError(video) }, errorLogger = errorLogger)
    }

    fun trackVideoPositionUpdate(video: PlayerVideo, position: Long) = trackers.forEach {
        TrackingUtils.safeTrack(block = { it.trackVideoPositionUpdate(video, position) }, errorLogger = errorLogger)
    }

    fun trackVideoBuffering(video: PlayerVideo, isBuffering: Boolean) = trackers.forEach {
        TrackingUtils.safeTrack(block = { it.trackVideoBuffering(video, isBuffering) }, errorLogger = errorLogger)
    }

    companion object {
        const val TAG = "VideoTracking"
    }
}
