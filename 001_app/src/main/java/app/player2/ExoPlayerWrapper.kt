/*
 * Wraps a Media3 ExoPlayer behind a command-style interface. Public controls such as load, play,
 * pause and seekTo build Runnable tasks and run them at once. Most tasks take a permit from a
 * shared semaphore on the calling thread, post the player work to a handler, and return the permit
 * when that work ends. State kept between tasks (stopped flag, pending seek, current media item,
 * subtitle configurations, audio and subtitle choices) is mostly touched inside those posted
 * blocks, so play after a stop can re-prepare the saved item at the saved position. reset holds
 * the permits while it clears state, and top-level functions expose fields to the package and
 * report tracks as a quoted list.
 */
package app.player2

import androidx.media3.common.Timeline

import android.net.Uri
import android.os.Handler
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.media3.ui.R
import app.elderio.util.dpToPxInt
import app.player.bridge.EventListener
import app.player.bridge.PlaybackEvent
import app.player.bridge.ThreadedDispatcher
import app.player.bridge.sendEvent
import de.briritra.elderio.lib.AssetResolvers
import de.briritra.elderio.lib.Logger2
import de.briritra.elderio.lib.model.SubtitleKind
import java.util.concurrent.Semaphore
import kotlin.math.max

class ExoPlayerWrapper(
    internal val host: ExoMediaElement,
    playerView: PlayerView,
    uiThread: Thread,
    dispatchEvent: EventListener
) : ThreadedDispatcher(uiThread, dispatchEvent) {
    /**
     * Written by addSubtitle on the caller's thread and read by load's posted block, so both sides
     * lock on the list itself; only configurations present when load's block runs end up in the
     * media item.
     */
    internal val subtitleConfigs = mutableListOf<MediaItem.SubtitleConfiguration>()
    internal val imageUrls = mutableMapOf<Int, String>()
    internal var subtitleLanguage: String = ""
    private var subtitleKind: String? = ""
    internal var player: ExoPlayer? = null
    internal var playerView: PlayerView? = playerView
    internal var stopped: Boolean = false
    internal var mediaLoading: Boolean = false
    private var playerListener: PlayerEventListener? = null
    private var audioSelection: TrackSelection = TrackSelection()
    internal var currentMediaItem: MediaItem? = null
    internal var liveOffsetMs: Long = 0
    /**
     * Set by seek while stopped and used by play as the start position when it re-prepares the
     * media item.
     */
    internal var pendingSeekMs: Long = 0
    internal val timelineWindow = Timeline.Window()
    internal var suppressed = false
    private var reinitCallback: ((ExoPlayer?) -> Unit)? = null

    private fun createListenerFor(exoPlayer: ExoPlayer): PlayerEventListener = ExoPlayerListener(exoPlayer, this)

    /**
     * Both come from ThreadedDispatcher helpers, so every public control below shares one
     * semaphore and one handler.
     */
    private val permits get() = getPermits(this)
    private val handler get() = getMainHandler(this)

    internal val released get() = isReleased()

    /** Builds the player on first start and shows it in the view; the app's load control applies. */
    fun startPlayerInternal() {
        // A second call keeps the existing player; onDestroy clears it to null so a later call
        // builds a new one.
        if (player != null) return
        // The load control is applied only when AssetResolvers provides one; otherwise the
        // builder's default stays.
        val exoPlayer = ExoPlayer.Builder(host.context, MediaSourceFactories.createMediaSourceFactory(host.context)).apply { AssetResolvers.Instance.loadControl?.let { setLoadControl(it) } }.build()
        player = exoPlayer
        playerView?.player = exoPlayer
        playerListener = createListenerFor(exoPlayer).also { exoPlayer.addListener(it) }
    }

    fun stopPlayerInternal() {
        // After stop the player is idle, so the flag tells play to set the saved media item and
        // prepare again before playing.
        stopped = true
        player?.stop()
    }

    /** A surface set on the host wins over the view's own. */
    fun syncVideoSurface() {
        val surface = host.currentVideoSurface
        // With no host surface, detaching and re-attaching the player makes the view bind its own
        // surface to it again.
        if (surface != null) player?.setVideoSurface(surface) else playerView?.let { it.player = null; it.player = player }
    }

    override fun onDestroy(forReconfigure: Boolean) {
        releasePlayer()
        player = null
        // A reconfigure keeps the view so the next player can be shown in it; a full destroy drops
        // it as well.
        if (!forReconfigure) playerView = null
    }

    /** Loads the first media of the host's media collection. */
    override fun load() {
        // Only the first media of the first stream is used; with no URL or no player nothing is
        // queued.
        val url = host.mc?.streams?.firstOrNull()?.media?.firstOrNull()?.url ?: return
        val exoPlayer = player ?: return
        mediaLoading = false
        // Load is queued before prepare; each takes its own permit, and both post to the same
        // handler in that order.
        load(permits, handler, exoPlayer, Semaphore(0), url).run()
        prepare(permits, handler, exoPlayer).run()
    }

    override fun play() {
        player?.let { play(permits, handler, it).run() }
    }

    override fun pause() {
        player?.let { pause(permits, handler, it).run() }
    }

    override fun seekTo(seconds: Double) {
        player?.let { seek(permits, handler, it, seconds).run() }
    }

    /**
     * Position is read in milliseconds on the UI thread and turned into seconds, e.g. 2500 ms
     * gives 2.5; 0.0 without a player.
     */
    override fun getCurrentPosition(): Double = player.runOnUIThreadBlocking(0.0) { (it?.currentPosition ?: 0L) / 1000.0 }

    /**
     * An unknown duration (C.TIME_UNSET) reports 0.0 rather than a huge negative number of
     * seconds.
     */
    override fun getDuration(): Double = player.runOnUIThreadBlocking(0.0) { p ->
        p?.duration?.takeIf { it != C.TIME_UNSET }?.let { it / 1000.0 } ?: 0.0
    }

    override fun getPlaybackSpeed(): Float = player.runOnUIThreadBlocking(1f) { it?.playbackParameters?.speed ?: 1f }

    override fun setPlaybackSpeed(speed: Float) = runOnUIThreadLater { player?.setPlaybackSpeed(speed) }

    override fun isPlaying(): Boolean = player.runOnUIThreadBlocking(false) { it?.isPlaying == true }

    override fun getControllerName(): String = "ExoPlayer"

    override fun dispose() = destroy(false)

    /** Turns subtitles off until a language is set again. */
    fun clearSubtitle() {
        subtitleLanguage = ""
        // Runs directly on the calling thread, without a permit or the handler; resetting
        // subtitleLanguage makes the next setSubtitle count as a change and enable text again.
        player?.let { it.trackSelectionParameters = it.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build() }
    }

    internal fun releasePlayer() {
        playerView?.player = null
        player?.release()
    }

    // Each task waits for the lock on the calling thread and does the player work on the handler's thread.
    fun load(lock: Semaphore, handler: Handler, jsPlayer: Any, done: Semaphore, url: String): Runnable {
        // The item holds only the URL here; subtitle configurations are added later, when the
        // posted block runs.
        var mediaItem = MediaItem.Builder().setUri(url).build()
        return Runnable {
            lock.acquire()
            handler.post {
                try {
                    // Read under the list's lock because addSubtitle may be adding entries at the
                    // same moment.
                    mediaItem = synchronized(subtitleConfigs) { mediaItem.buildUpon().setSubtitleConfigurations(subtitleConfigs).build() }
                    currentMediaItem = mediaItem
                    (jsPlayer as ExoPlayer).setMediaItem(mediaItem)
                } finally {
                    // Released in finally so a failing setMediaItem does not keep a permit and
                    // block later tasks.
                    lock.release()
                    done.release()
                }
            }
        }
    }

    fun prepare(lock: Semaphore, handler: Handler, jsPlayer: Any): Runnable = Runnable {
        lock.acquire()
        handler.post {
            try {
                (jsPlayer as ExoPlayer).prepare()
            } finally {
                lock.release()
            }
        }
    }

    /**
     * Releases the player on the handler thread; the callback fires at most once because it is
     * cleared right after.
     */
    fun release(lock: Semaphore, handler: Handler, done: Semaphore?): Runnable = Runnable {
        lock.acquire()
        handler.post {
            try {
                releasePlayer()
                reinitCallback?.invoke(player)
                reinitCallback = null
            } finally {
                lock.release()
                done?.release()
            }
        }
    }

    fun play(lock: Semaphore, handler: Handler, jsPlayer: Any): Runnable = Runnable {
        lock.acquire()
        handler.post {
            try {
                val exoPlayer = jsPlayer as ExoPlayer
                // Only after a stop: a live item starts at the default position (0), other media
                // start at the position seek recorded.
                if (stopped) {
                    stopped = false
                    currentMediaItem?.let {
                        exoPlayer.setMediaItem(
                            it, if (exoPlayer.isCurrentMediaItemLive) 0 else pendingSeekMs // run on same thread as play to avoid race condition on pendingSeekMs
                        )
                        exoPlayer.prepare()
                    }
                }
                // Plays in both cases, so for a non-stopped player this is a plain resume.
                exoPlayer.play()
            } finally {
                lock.release()
            }
        }
    }

    fun seek(lock: Semaphore, handler: Handler, jsPlayer: Any, seconds: Double): Runnable = Runnable {
        lock.acquire()
        handler.post {
            try {
                val exoPlayer = jsPlayer as ExoPlayer
                // While stopped a live item ignores the seek; other media only record the target
                // and emit SEEKING then SEEKED at once, so the caller sees the seek done before
                // play applies it.
                if (stopped) {
                    if (!exoPlayer.isCurrentMediaItemLive) {
                        pendingSeekMs = (seconds * 1000).toLong()
                        sendEvent(PlaybackEvent.SEEKING)
                        sendEvent(PlaybackEvent.SEEKED)
                    }
                } else {
                    if (exoPlayer.isCurrentMediaItemLive) {
                        if (exoPlayer.currentLiveOffset == C.TIME_UNSET) {
                            // Without a known live offset the target is the requested milliseconds
                            // minus liveOffsetMs, e.g. 30 s with 4000 ms gives 26000.
                            exoPlayer.seekTo((seconds * 1000).toLong() - liveOffsetMs)
                        } else {
                            // seek inside buffered live content
                            val liveEdgeOffset =
                                exoPlayer.duration - (exoPlayer.currentLiveOffset - liveOffsetMs)
                            // Example: duration 60000, live offset 10000, liveOffsetMs 4000 gives
                            // liveEdgeOffset 54000; at position 50000, seeking to 52 s targets
                            // 52000 + 50000 − 54000 = 48000, and negative results clamp to 0.
                            exoPlayer.seekTo(max(
                                0L,
                                (seconds * 1000).toLong() + (
                                    exoPlayer.currentPosition - liveEdgeOffset
                                    )
                            ))
                        }
                    } else {
                        exoPlayer.seekTo((seconds * 1000).toLong())
                    }
                }
            } finally {
                lock.release()
            }
        }
    }

    fun setSize(lock: Semaphore, handler: Handler, jsPlayer: Any, width: Int, height: Int): Runnable = Runnable {
        lock.acquire()
        handler.post {
            try {
                val exoPlayer = jsPlayer as ExoPlayer
                // Bounds one pixel either side of the request limit which video tracks the
                // selector may choose, e.g. 1280x720 allows 1279x719 up to 1281x721.
                exoPlayer.trackSelectionParameters =
                    exoPlayer.trackSelectionParameters.buildUpon()
                        .setMinVideoSize(
                            width - 1,
                            height - 1
                        )
                        .setMaxVideoSize(
                            width + 1,
                            height + 1
                        )
                        .build()
            } finally {
                lock.release()
            }
        }
    }

    fun setAudio(lock: Semaphore, handler: Handler, jsPlayer: Any, language: String, preferred: String?): Runnable = Runnable {
        lock.acquire()
        handler.post {
            try {
                val exoPlayer = jsPlayer as ExoPlayer
                Logger2.e("[JSExoWrapper][AUD]", "set audio $language - $preferred")
                val newSelection = TrackSelection(
                    language.ifEmpty { "" }, preferred
                )
                // Track parameters are rebuilt only when language or preferred track differ from
                // the last call, so repeated identical calls change nothing.
                if (audioSelection != newSelection) {
                    audioSelection = newSelection
                    exoPlayer.trackSelectionParameters =
                        exoPlayer.trackSelectionParameters
                            .buildUpon()
                            .setPreferredAudioLanguage(
                                language.ifEmpty { null })
                            .run {
                                val audioTrack =
                                    if (!preferred.isNullOrBlank()) {
                                        // Matches ids with ':' replaced by '_', the same form
                                        // reportTracks sends out, e.g. group "1:audio" is reported
                                        // and selected as "1_audio".
                                        exoPlayer.currentTracks.groups.find { group ->
                                            group.type == C.TRACK_TYPE_AUDIO
                                                    && group.isSupported
                                                    && group.mediaTrackGroup.id.replace(
                                                ':',
                                                '_'
                                            ) == preferred
                                        }
                                    } else null
                                if (!preferred.isNullOrBlank() && audioTrack != null) {
                                    // Forces the first track of the matched group, overriding the
                                    // language preference.
                                    setOverrideForType(
                                        TrackSelectionOverride(
                                            audioTrack.mediaTrackGroup,
                                            0
                                        )
                                    )
                                } else {
                                    // With no preferred id or no matching supported group, any
                                    // earlier audio override is removed and the language
                                    // preference decides.
                                    clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                                }
                            }
                            .build()
                }
            } finally {
                lock.release()
            }
        }
    }

    fun pause(lock: Semaphore, handler: Handler, jsPlayer: Any): Runnable = Runnable {
        lock.acquire()
        handler.post {
            try {
                val exoPlayer = jsPlayer as ExoPlayer
                // A stopped player is left untouched and sends no PAUSE event; otherwise the event
                // is sent after pausing.
                if (!stopped) {
                    exoPlayer.pause()
                    sendEvent(PlaybackEvent.PAUSE)
                }
            } finally {
                lock.release()
            }
        }
    }

    fun setSubtitle(lock: Semaphore, handler: Handler, jsPlayer: Any, language: String, kind: String?): Runnable = Runnable {
        lock.acquire()
        handler.post {
            try {
                val exoPlayer = jsPlayer as ExoPlayer
                Logger2.e("[JSExoWrapper][SUB]", "set subtitle $language $kind")
                // A call with the same language and kind as before leaves the parameters alone.
                if (subtitleLanguage != language || subtitleKind != kind) {
                    subtitleLanguage = language
                    subtitleKind = kind
                    exoPlayer.trackSelectionParameters =
                        exoPlayer.trackSelectionParameters.buildUpon()
                            .setPreferredTextLanguage(language)
                            .setPreferredTextRoleFlags(
                                if (kind == SubtitleKind.CLOSED_CAPTIONS.stringVal) {
                                    // Closed captions ask for tracks flagged as describing music
                                    // and sound; any other kind clears the role preference.
                                    C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND
                                } else {
                                    0
                                }
                            )
                            .setTrackTypeDisabled(
                                C.TRACK_TYPE_TEXT, false,
                            )
                            .build()
                }
            } finally {
                lock.release()
            }
        }
    }

    fun reset(resetLock: Semaphore, lock: Semaphore, handler: Handler): Runnable = Runnable {
        // The separate reset lock keeps two resets from gathering permits at the same time.
        resetLock.acquire()
        // hold all 20 permits so that no other task runs during the reset
        var count = lock.drainPermits()
        // Takes what is free, then waits for the rest one by one, e.g. 17 free means three more
        // acquisitions as running tasks finish; count is later returned exactly.
        while (count < 20) {
            lock.acquireUninterruptibly()
            count++
        }
        handler.post {
            try {
                currentMediaItem = null
                synchronized(subtitleConfigs) { subtitleConfigs.clear() }
                imageUrls.clear()
                subtitleLanguage = ""
                audioSelection = TrackSelection()
                stopped = false // keep initialized to allow load and in turn re-initialization in onLoad, or we could reset to true
                // The same player is kept: the old listener is removed, the player is stopped and
                // emptied, and a new listener from createListenerFor is attached.
                playerListener?.let { listener ->
                    player?.let { p ->
                        p.removeListener(listener)
                        p.stop()
                        p.clearMediaItems()
                        val newListener = createListenerFor(p)
                        p.addListener(newListener)
                        playerListener = newListener
                    }
                }
            } finally {
                // Returns every permit taken, including those drained beyond 20, and only then
                // lets another reset start.
                lock.release(count)
                resetLock.release()
            }
        }
    }

    fun addSubtitle(
        lock: Semaphore,
        format: String,
        language: String,
        label: String?,
        kind: String?,
        url: String
    ): Runnable = Runnable {
        // Runs entirely on the calling thread; only the list's lock guards the shared
        // configurations.
        lock.acquire()
        try {
            // Three formats map to known MIME types; any other becomes "text/" plus the format,
            // e.g. "srt" gives "text/srt".
            val mimeType = when (format) {
                "mp4vtt" -> MimeTypes.APPLICATION_MP4VTT
                "vtt" -> MimeTypes.TEXT_VTT
                "ebutt" -> MimeTypes.APPLICATION_TTML
                else -> "text/" + format
            }
            Logger2.e("[JSExoWrapper][SUB]", "add subtitle $language ($format) - $label - $kind => $url")
            // Closed captions get the music-and-sound role flag, matching what setSubtitle
            // prefers, so that role preference can pick these tracks.
            synchronized(subtitleConfigs) { subtitleConfigs.add(
                MediaItem.SubtitleConfiguration.Builder(Uri.parse(url))
                    .setMimeType(mimeType)
                    .setLanguage(language)
                    .setLabel(label)
                    .setRoleFlags(
                        if (kind == SubtitleKind.CLOSED_CAPTIONS.stringVal) {
                            C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND
                        } else {
                            0
                        }
                    )
                    .setSelectionFlags(
                        0
                    )
                    .build()
            ) }
        } finally {
            lock.release()
        }
    }

    fun setFullscreen(lock: Semaphore, handler: Handler, done: Semaphore?, fullscreen: Boolean): Runnable = Runnable {
        lock.acquire()
        handler.post {
            try {
                playerView?.let { view ->
                    view.resizeMode = if (fullscreen) {
                        AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    } else {
                        AspectRatioFrameLayout.RESIZE_MODE_FIT
                    }
                    view.subtitleView?.let { subtitleView ->
                        (subtitleView.parent as ViewGroup).removeView(subtitleView)
                        if (fullscreen) {
                            // In fullscreen subtitles sit on the player view itself, 32 dp above
                            // the bottom; otherwise they go back into the content frame with no
                            // margin.
                            view.addView(subtitleView)
                            (subtitleView.layoutParams as FrameLayout.LayoutParams).bottomMargin =
                                32.dpToPxInt()
                        } else {
                            view.findViewById<ViewGroup>(R.id.exo_content_frame)?.addView(subtitleView)
                            (subtitleView.layoutParams as FrameLayout.LayoutParams).bottomMargin = 0
                        }
                    }
                }
            } finally {
                lock.release()
                // The optional done semaphore is released after the layout change, so a caller can
                // wait until it has been applied.
                done?.release()
            }
        }
    }
}

/**
 * The top-level accessors below give other code in the package access to the wrapper's fields
 * without going through its members.
 */
internal fun getLiveOffsetMs(wrapper: ExoPlayerWrapper): Long = wrapper.liveOffsetMs

/** The live offset that the stream's own configuration asks for, 0 when it names none. */
internal fun getLiveTargetOffsetMs(wrapper: ExoPlayerWrapper): Long =
    wrapper.currentMediaItem?.liveConfiguration?.targetOffsetMs?.takeIf { it != C.TIME_UNSET } ?: 0L

internal fun releasePlayerStatic(wrapper: ExoPlayerWrapper) = wrapper.releasePlayer()

internal fun getPlayerView(wrapper: ExoPlayerWrapper): PlayerView? = wrapper.playerView

internal fun getPlayer(wrapper: ExoPlayerWrapper): ExoPlayer? = wrapper.player

internal fun isStopped(wrapper: ExoPlayerWrapper): Boolean = wrapper.stopped

internal fun setStopped(wrapper: ExoPlayerWrapper, stopped: Boolean) {
    wrapper.stopped = stopped
}

internal fun isDestroyed(wrapper: ExoPlayerWrapper): Boolean = ThreadedDispatcher.isDestroyedOf(wrapper)

/**
 * Returns the released state from isReleased, not the stopped flag.
 */
internal fun isStoppedOrDestroyed(wrapper: ExoPlayerWrapper): Boolean = wrapper.released

internal fun isMediaLoading(wrapper: ExoPlayerWrapper): Boolean = wrapper.mediaLoading

internal fun setMediaLoading(wrapper: ExoPlayerWrapper, loading: Boolean) {
    wrapper.mediaLoading = loading
}

internal fun getSubtitleLanguage(wrapper: ExoPlayerWrapper): String = wrapper.subtitleLanguage

/** Reports the tracks of one type as a JSON list of id, language and label. */
private fun reportTracks(wrapper: ExoPlayerWrapper, tracks: Tracks, type: Int, event: ExoPlayerEvent) {
    // Only supported groups of the given type are listed, each described by its first track's
    // format, e.g. "[{id: '1_en', language: 'en', label: '', height: 0}]"; no groups gives "[]".
    val list = tracks.groups.filter { it.type == type && it.isSupported }.joinToString(",", "[", "]") { group ->
        val format = group.getTrackFormat(0)
        "{id: '${group.mediaTrackGroup.id.replace(':', '_').escapeQuoted()}', language: '${(format.language ?: "").escapeQuoted()}', label: '${(format.label ?: "").escapeQuoted()}', height: ${format.height}}"
    }
    wrapper.dispatchEvent(event, list)
}

/** Escapes backslashes and apostrophes for a single-quoted value. */
private fun String.escapeQuoted(): String = replace("\\", "\\\\").replace("'", "\\'")

/**
 * The three callers differ only in track type and event, so subtitle, audio and video lists share
 * one format.
 */
internal fun onSubtitleTracks(wrapper: ExoPlayerWrapper, tracks: Tracks) = reportTracks(wrapper, tracks, C.TRACK_TYPE_TEXT, ExoPlayerEvent.SUBTITLE_TRACKS)

internal fun onAudioTracks(wrapper: ExoPlayerWrapper, tracks: Tracks) = reportTracks(wrapper, tracks, C.TRACK_TYPE_AUDIO, ExoPlayerEvent.AUDIO_TRACKS)

internal fun onVideoTracks(wrapper: ExoPlayerWrapper, tracks: Tracks) = reportTracks(wrapper, tracks, C.TRACK_TYPE_VIDEO, ExoPlayerEvent.VIDEO_TRACKS)
