/*
 * Contract for controlling video playback on an attached VideoView; it exposes the current
 * position, video and playing state, and implementations can observe an Android lifecycle.
 */
package de.dradefen.digitaleprodukte.player.video

import androidx.lifecycle.LifecycleObserver

interface VideoManager : LifecycleObserver {

    companion object {
        /**
         * Marker for having no position, since -1 lies below any real playback offset.
         */
        const val NO_POSITION: Long = -1
    }

    fun attachView(videoView: VideoView)
    fun detachView()
    fun play(playerVideo: PlayerVideo, autoPlay: Boolean)
    fun play(playerVideo: PlayerVideo, autoPlay: Boolean, position: Long)
    val currentPosition: Long
    val currentVideo: PlayerVideo?
    val isPlaying: Boolean
    fun pause()
    fun stop()
    fun setHidden(hidden: Boolean)
    fun seekToLive()
}
