/*
 * Turns ExoPlayer callbacks into playback events sent through the wrapper, and carries buffering
 * and pending-seek flags from one callback to the next. Buffering starts on STATE_BUFFERING and
 * ends on the next different state. That end also emits a SEEKED that was held back because the
 * seek began while buffering. The state and seek handlers do nothing while the wrapper reports
 * stopped. STATE_ENDED sets that stopped flag, and a PLAY clears it. Timeline changes on live
 * windows emit a DVR event carrying relative and wall-clock positions.
 */
package app.player2

import androidx.media3.common.C
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import app.player.bridge.PlaybackEvent
import de.briritra.elderio.lib.Logger2
import textutils.isBlankText

internal class ExoPlayerListener(private val player: Player, private val exoWrapper: ExoPlayerWrapper) : PlayerEventListener {
    /**
     * True from a STATE_BUFFERING change until the next different state; while true, a drop in
     * isPlaying is not reported as PAUSE.
     */
    var buffering: Boolean
    /**
     * Set when a seek arrives during buffering, so SEEKED is held back until buffering ends.
     */
    private var seekPending: Boolean
    /**
     * Reused by onTimelineChanged for every window lookup.
     */
    private val window: Timeline.Window

    init {
        seekPending = false
        // Starts from the player's current state, so a listener attached mid-buffer still emits
        // BUFFEREND later.
        buffering = player.playbackState == Player.STATE_BUFFERING
        window = Timeline.Window()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // The screen stays on only while playback is actually running.
        getPlayerView(exoWrapper)?.keepScreenOn = isPlaying
        if (isPlaying) {
            setStopped(exoWrapper, false)
            exoWrapper.dispatchEvent(PlaybackEvent.PLAY)
        } else if (!buffering && !isStopped(exoWrapper)) {
            exoWrapper.dispatch(
                PlaybackEvent.PAUSE,
                null,
                isDestroyed(exoWrapper) || isStoppedOrDestroyed(exoWrapper)
            )
        }
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        // isMediaLoading guards each load: once it is set, later metadata changes emit no
        // LOADEDMETADATA or LOADEDDATA until the flag is reset.
        if (!isMediaLoading(exoWrapper)) {
            setMediaLoading(exoWrapper, true)
            exoWrapper.dispatchEvent(PlaybackEvent.LOADEDMETADATA)
            exoWrapper.dispatchEvent(PlaybackEvent.LOADEDDATA)
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        if (!isStopped(exoWrapper)) {
            // Runs before the state branches, so BUFFEREND and any held-back SEEKED come before
            // CANPLAY or ENDED.
            if (buffering && state != Player.STATE_BUFFERING) {
                buffering = false
                exoWrapper.dispatchEvent(PlaybackEvent.BUFFEREND)
                // A seek that started while buffering completes once buffering ends
                if (seekPending) {
                    exoWrapper.dispatchEvent(PlaybackEvent.SEEKED)
                    seekPending = false
                }
            }
            if (state == Player.STATE_IDLE) {
                Logger2.warn("[JSExoWrapper]", "state idle")
            } else if (state == Player.STATE_BUFFERING) {
                buffering = true
                exoWrapper.dispatchEvent(PlaybackEvent.BUFFERSTART)
            } else if (state == Player.STATE_READY) {
                exoWrapper.dispatchEvent(PlaybackEvent.DURATIONCHANGE)
                exoWrapper.dispatchEvent(PlaybackEvent.CANPLAY)
            } else if (state == Player.STATE_ENDED) {
                // Marks stopped before ENDED goes out and clears playWhenReady, so the player will
                // not start again when ready.
                setStopped(exoWrapper, true)
                player.playWhenReady = false
                exoWrapper.dispatchEvent(PlaybackEvent.ENDED)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Logger2.error("[JSExoWrapper]", "playback error", error)
        // A stream that fell behind the live window restarts from the default position and is
        // prepared again, with no ERROR event.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            // Both calls go through the wrapper's nullable player; with no player, nothing is
            // retried and no ERROR is sent.
            getPlayer(exoWrapper)?.seekToDefaultPosition()
            getPlayer(exoWrapper)?.prepare()
        } else {
            exoWrapper.dispatchEvent(PlaybackEvent.ERROR)
        }
    }

    override fun onRenderedFirstFrame() {
        exoWrapper.dispatchEvent(ExoPlayerEvent.FIRST_FRAME)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // Any failure here is swallowed, so a timeline change never throws out of the listener.
        try {
            val currentIndex = player.currentMediaItemIndex
            // Skips an empty timeline or a negative item index before the window lookup.
            if (currentIndex >= 0 && timeline.windowCount > 0) {
                timeline.getWindow(currentIndex, window)
                // Only live windows with a nonzero position and a known live offset produce a DVR
                // event.
                if (window.isLive && player.currentPosition != 0L) {
                    val liveOffset = player.currentLiveOffset
                    if (liveOffset != C.TIME_UNSET) {
                        // real is the window's wall-clock time minus the live offset, so 1000000 -
                        // 8000 gives 992000 ms; at is the device clock when the event is sent.
                        exoWrapper.dispatchEvent(
                            ExoPlayerEvent.DVR,
                            "{rel: ${exoWrapper.getCurrentPosition()}, real: ${window.currentUnixTimeMs - liveOffset}, at: ${System.currentTimeMillis()}}"
                        )
                    }
                }
            }
        } catch (ignored: Throwable) {
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        // A blank subtitle language clears the current subtitle before the track lists are
        // rebuilt.
        if (isBlankText(getSubtitleLanguage(exoWrapper))) {
            exoWrapper.clearSubtitle()
        }
        Logger2.debug("[JSExoWrapper]", "updated tracklist")
        onSubtitleTracks(exoWrapper, tracks)
        onAudioTracks(exoWrapper, tracks)
        onVideoTracks(exoWrapper, tracks)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        if (!isStopped(exoWrapper)) {
            // Only seeks and seek adjustments count; other discontinuity reasons are ignored.
            if (reason == Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT ||
                reason == Player.DISCONTINUITY_REASON_SEEK
            ) {
                exoWrapper.dispatchEvent(PlaybackEvent.SEEKING)
                // If the seek lands while buffering, SEEKED waits until onPlaybackStateChanged
                // sees buffering end.
                if (player.playbackState == Player.STATE_BUFFERING) {
                    seekPending = true
                } else {
                    seekPending = false
                    exoWrapper.dispatchEvent(PlaybackEvent.SEEKED)
                }
            }
        }
    }
}
