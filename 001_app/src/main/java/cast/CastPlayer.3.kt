package cast

import D0.h

import app.player.bridge.PlaybackEvent
import app.player.bridge.ThreadedDispatcher

import android.net.Uri

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.f_2
import com.google.android.gms.cast.framework.media.i_2
import com.google.android.gms.cast.framework.v_2

import de.briritra.elderio.lib.Logger2
import cast.PlayerControl
import de.briritra.elderio.lib.PlayerView
import de.briritra.elderio.lib.model.StreamMedia
import de.briritra.elderio.lib.model.SubtitleKind
import de.briritra.elderio.lib.model.SubtitleTrack
import de.briritra.elderio.lib.model.getFormat

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.serialization.encodeToString

class CastPlayer(
    val owner: PlayerView,
    uiThread: Thread,
    dispatchEvent: (String?, String, String?, Boolean) -> Unit,
    private val sessionManager: v_2
) : ThreadedDispatcher(uiThread, dispatchEvent), PlayerSurface, PlayerControl,
    CastMessageChannels.CCEventChannelDelegate {
    private var loading = false

    init {
        Logger2.verbose("[CCPlayer]", "init")
    }

    // last non-zero playback rate reported by the receiver
    private var lastPlaybackSpeed = 1f
    /**
     * Construction fails with an Error when no client is available, so every instance holds a
     * non-null client.
     */
    private val remoteMediaClient: i_2 = sessionManager.runOnUIThreadBlocking(null) { manager ->
        manager.c()?.r()
    } ?: throw Error("could not get remote media client to bind to")
    private var metadata: h? = null
    private var attached = true
    var skipLoad = false
    private var skipSeek = false
    private var pendingPlaybackSpeed = -1f

    override val controllerName: String
        get() = "CCPlayer"

    /**
     * Registration is deferred to the UI thread. The listener is passed to c() together with 500L.
     */
    private val progressListener = CastStatusListener(this).also { listener ->
        runOnUIThreadLater {
            remoteMediaClient.E(listener)
            remoteMediaClient.c(listener, 500L)
        }
    }

    fun reportTracks() {
        val tracks = remoteMediaClient.l()?.w()?.u() ?: return
        val activeTracks = remoteMediaClient.l()?.k() ?: longArrayOf()
        val audioTracks =
            tracks.filter { track -> track.u() == MediaTrack.TYPE_AUDIO }.map { track ->
                val trackId = track.o()
                val language = track.p() ?: "und"
                // Fields are joined with ':', so a ':' inside the label would shift the fields.
                // For example, "Eng: Stereo" becomes "Eng_ Stereo".
                val label = track.r()?.replace(':', '_') ?: ""
                val enabled = activeTracks.contains(track.o())
                val default = track.s()?.contains("main") ?: false
                // A track counts as audio description if its role string contains "description" or
                // its label matches "audio description" or "audio deskription" in any case.
                val audioDescription = track.s()?.contains("description") == true ||
                    Regex(
                        "audio\\s*des[ck]ription",
                        RegexOption.IGNORE_CASE
                    ).containsMatchIn(track.r() ?: "")
                val disabled = 0
                "$trackId:$language:$label:$enabled:$default:$audioDescription:$disabled"
            }.toSet()
        if (audioTracks.isNotEmpty()) {
            // This produces {tracks: ['1:de:Deutsch:true:true:false:0', ...]}. toSet drops
            // identical entries.
            val audioTracksMsg = "{tracks: ${audioTracks.joinToString("', '", "['", "']")}}"
            Logger2.verbose("[CCPlayer][AUD]", audioTracksMsg)
            sendEvent(CaptionTrack.AUDIO, audioTracksMsg)
        } else {
            Logger2.debug("[CCPlayer][AUD]", "none found")
        }
        val subtitleTracks = tracks.filter { track -> track.u() == MediaTrack.TYPE_TEXT }.map { track ->
            SubtitleTrack(
                track.p() ?: "und",
                if (track.t() == MediaTrack.SUBTYPE_CAPTIONS) {
                    SubtitleKind.CLOSED_CAPTIONS
                } else {
                    SubtitleKind.NORMAL
                },
                activeTracks.contains(track.o()),
                track.r() ?: ""
            )
        }.toSet()
        if (subtitleTracks.isNotEmpty()) {
            val subtitlesMsg = "{subtitles: ${getFormat().encodeToString(subtitleTracks)}}"
            Logger2.verbose("[CCPlayer][SUB]", subtitlesMsg)
            sendEvent(CaptionTrack.SUBTITLES, subtitlesMsg)
        } else {
            Logger2.debug("[CCPlayer][SUB]", "none found")
        }
    }

    override val currentPosition: Double
        get() = remoteMediaClient.runOnUIThreadBlocking(-1.0) { client ->
            when (remoteMediaClient.q()) {
                false -> -1.0

                else -> when (remoteMediaClient.s()) {
                    // With s() true, positions are reported relative to f(). For example,
                    // g()=125000 and f()=5000 give 120.0 seconds. seekTo adds f() back, so both
                    // must use the same offset.
                    true -> client.g() - remoteMediaClient.f()

                    else -> client.g()
                } / 1000.0
            }
        }

    private var cachedDuration = 0L

    override val duration: Double
        get() = remoteMediaClient.runOnUIThreadBlocking(-1.0) { client ->
            when (remoteMediaClient.q()) {
                true -> when (remoteMediaClient.s()) {
                    true -> {
                        var dur = remoteMediaClient.e() - remoteMediaClient.f()
                        // A zero span falls back to the last non-zero span, so the duration does
                        // not drop to 0 while an earlier value is known. For example, e()=f()
                        // after a span of 60000 still reports 60.0.
                        if (dur == 0L && cachedDuration != 0L) {
                            dur = cachedDuration
                        } else if (dur != 0L) {
                            cachedDuration = dur
                        }
                        dur
                    }

                    else -> client.p()
                } / 1000.0

                else -> -1.0
            }
        }

    override val isPlaying: Boolean
        get() = remoteMediaClient.runOnUIThreadBlocking(false) { client -> client.v() }

    override var playbackSpeed: Float
        set(value) {
            pendingPlaybackSpeed = value
            runOnUIThreadLater {
                // Requests outside 0.5 to 2 are clamped, so 3.0 becomes 2.0 and 0.25 becomes 0.5.
                lastPlaybackSpeed = value.coerceIn(0.5f, 2f)
                remoteMediaClient.M(
                    (value.toDouble()).coerceIn(
                        0.5, 2.0
                    )
                ).setResultCallback(ResetVolumeCallback(this))
            }
        }
        get() {
            return when {
                // Once any value >= 0 has been set, the getter returns that requested value as
                // given, not the clamped one, and does not ask the receiver.
                pendingPlaybackSpeed >= 0f -> pendingPlaybackSpeed
                else -> {
                    val speed = remoteMediaClient.runOnUIThreadBlocking(-1f) { client ->
                        client.l()?.x()?.toFloat() ?: -1f
                    }
                    // A reported rate of 0 falls back to the last known rate instead of showing 0.
                    if (speed == 0f) {
                        lastPlaybackSpeed
                    } else {
                        lastPlaybackSpeed = speed
                        speed
                    }
                }
            }
        }

    override fun prepareMetadata(title: String?, album: String?, artist: String?, publish: String?) {
        // media type 3: music track, 1: movie
        metadata = h(
            when (owner.isAudioOnly()) {
                // 3 is a music track and 1 is a movie, per the comment above.
                true -> 3
                false -> 1
            }
        ).apply {
            // Blank values are skipped, so they never overwrite existing metadata fields.
            if (!title.isNullOrBlank()) v("com.google.android.gms.cast.metadata.TITLE", title)
            if (!album.isNullOrBlank()) v(
                when (owner.isAudioOnly()) {
                    true -> "com.google.android.gms.cast.metadata.ALBUM_TITLE"
                    false -> "com.google.android.gms.cast.metadata.SUBTITLE"
                }, album
            )
            if (!artist.isNullOrBlank()) v(
                when (owner.isAudioOnly()) {
                    true -> "com.google.android.gms.cast.metadata.ALBUM_ARTIST"
                    false -> "com.google.android.gms.cast.metadata.STUDIO"
                }, artist
            )
            if (!publish.isNullOrBlank()) {
                try {
                    // The pattern has no zone, so the time is read in the device's default zone.
                    // If parsing fails, the error is logged and the metadata is kept without a
                    // date.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(publish)?.let {
                        u("com.google.android.gms.cast.metadata.RELEASE_DATE", Calendar.getInstance().apply {
                            time = it
                        })
                    }
                } catch (e: Exception) {
                    Logger2.error("[CCPlayer]", "could not set metadata publish date $publish", e)
                }
            }
        }
        // The media session gets empty strings for a null title or album.
        owner.mediaSession.updateTitles(title ?: "", album ?: "")
    }

    private val images: MutableList<J0.a_2> = mutableListOf()

    override fun addImage(index: Int, url: String) {
        images.add(J0.a_2(Uri.parse(url), index, index))
    }

    private val sessionListener = VolumeListener(this).also { listener ->
        runOnUIThreadLater {
            sessionManager.c()?.p(listener)
        }
    }

    override var volume: Float
        get() = (sessionManager.runOnUIThreadBlocking(0.0) { manager ->
            when (val pending = sessionListener.pendingVolume) {
                is Double -> pending.also {
                    Logger2.verbose(
                        "[CCPlayer]",
                        "get (cached) cast volume $it"
                    )
                }

                else -> (manager.c()?.s() ?: 0.0).also {
                    Logger2.verbose(
                        "[CCPlayer]",
                        "get cast volume $it"
                    )
                }
            }
        } * 100).toFloat()
        set(value) {
            sessionManager.runOnUIThreadWith { manager ->
                Logger2.verbose("[CCPlayer]", "set cast volume $value")
                // The 0..100 range maps to 0..1, so 50 becomes 0.5.
                val volume = value / 100.0
                when {
                    // If the value equals the last or the pending volume, no request is sent. The
                    // comparison is exact Double equality.
                    sessionListener.lastVolume == volume || sessionListener.pendingVolume == volume -> {
                        Logger2.verbose("[CCPlayer]", "volume already matches, bail")
                        return@runOnUIThreadWith
                    }
                    else -> {
                        sessionListener.pendingVolume = volume
                        manager.c()?.z(volume)
                    }
                }
            }
        }

    override fun selectAudio(language: String, id: String) {
        // A non-numeric id throws NumberFormatException on the calling thread, before anything is
        // scheduled.
        val trackIdLong = id.toLong()
        Logger2.verbose("[CCPlayer]", "select audio $language $id")
        runOnUIThreadLater {
            val tracks = remoteMediaClient.l()?.w()?.u() ?: listOf()
            (tracks.firstOrNull { track ->
                track.u() == MediaTrack.TYPE_AUDIO && track.p() == language && track.o() == trackIdLong
            } ?: tracks.firstOrNull { track ->
                track.u() == MediaTrack.TYPE_AUDIO && track.o() == trackIdLong
            } ?: tracks.firstOrNull { track ->
                track.u() == MediaTrack.TYPE_AUDIO && track.p() == language
            })?.let {
                selectTrack(MediaTrack.TYPE_AUDIO, it.o())
            }
        }
    }

    private fun selectTrack(kind: Int, id: Long?) {
        Logger2.verbose("[CCPlayer]", "replace active track - type: $kind, id: $id")
        val activeTracks = remoteMediaClient.l()?.k() ?: longArrayOf()
        val trackIdsOfKind = (remoteMediaClient.l()?.w()?.u() ?: emptyList())
            .filter { track -> track.u() == kind }
            .map { track -> track.o() }
        // keep the active tracks of other types, replace those of the given type
        val remainingTracks = activeTracks.filter { activeTrack -> !trackIdsOfKind.contains(activeTrack) }
        // A null id clears this kind entirely, leaving only the other kinds active.
        if (id != null) {
            remoteMediaClient.L((remainingTracks + id).toLongArray())
            return
        }
        remoteMediaClient.L(remainingTracks.toLongArray())
    }

    override fun selectSubtitle(language: String, kind: String) {
        Logger2.verbose("[CCPlayer]", "select subtitle $language $kind")
        runOnUIThreadLater {
            val preferredSubtitleTrackType = when (kind) {
                SubtitleKind.CLOSED_CAPTIONS.stringVal -> MediaTrack.SUBTYPE_CAPTIONS
                else -> MediaTrack.SUBTYPE_SUBTITLES
            }
            (remoteMediaClient.l()?.w()?.u()
                ?.firstOrNull { track ->
                    track.u() == MediaTrack.TYPE_TEXT && track.p() == language && track.t() == preferredSubtitleTrackType
                } ?: when (preferredSubtitleTrackType) {
                // Only normal subtitles fall back to tracks with subtype NONE or UNKNOWN. A
                // closed-caption request without an exact match selects nothing.
                MediaTrack.SUBTYPE_SUBTITLES -> remoteMediaClient.l()?.w()?.u()
                    ?.firstOrNull { track ->
                        track.u() == MediaTrack.TYPE_TEXT && track.p() == language && (track.t() == MediaTrack.SUBTYPE_NONE || track.t() == MediaTrack.SUBTYPE_UNKNOWN)
                    }
                else -> null
            })?.let {
                selectTrack(MediaTrack.TYPE_TEXT, it.o())
            }
        }
    }

    private var subtitleTracks = mutableListOf<MediaTrack>()

    override fun prepareSubtitle(url: String, mime: String, lang: String, label: String, kind: String) {
        subtitleTracks.add(
            MediaTrack.a_2(
                100 + subtitleTracks.size.toLong(),
                MediaTrack.TYPE_TEXT
            )
                .b(url)
                .c(mime)
                .e(label)
                .f(if (kind == SubtitleKind.CLOSED_CAPTIONS.stringVal) MediaTrack.SUBTYPE_CAPTIONS else MediaTrack.SUBTYPE_SUBTITLES)
                .d(lang)
                .a()
        )
    }

    override fun clearSubtitle() {
        runOnUIThreadLater {
            selectTrack(MediaTrack.TYPE_TEXT, null)
        }
    }

    override fun play() {
        Logger2.verbose("[CCPlayer]", "play")
        runOnUIThreadLater {
            remoteMediaClient.A()
        }
    }

    override fun pause() {
        Logger2.verbose("[CCPlayer]", "pause")
        runOnUIThreadLater {
            remoteMediaClient.y()
        }
    }

    override fun load() = Logger2.verbose("[CCPlayer]", "load")

    override fun stop() {
        Logger2.verbose("[CCPlayer]", "stop")
        runOnUIThreadLater {
            remoteMediaClient.P()
        }
    }

    /**
     * A pending skipSeek drops this seek and clears itself, so only one seek is lost.
     */
    override fun seekTo(seconds: Double) = when {
        skipSeek -> {
            Logger2.verbose("[CCPlayer]", "skipped seekTo $seconds")
            skipSeek = false
        }

        else -> {
            Logger2.verbose("[CCPlayer]", "seekTo $seconds")
            runOnUIThreadLater {
                val target = when (remoteMediaClient.s()) {
                    // This mirrors currentPosition: with s() true, seconds are counted from f().
                    // For example, 30.0 with f()=5000 gives a target of 35000.
                    true -> remoteMediaClient.f() + (seconds * 1000).toLong()
                    else -> (seconds * 1000).toLong()
                }
                remoteMediaClient.K(
                    D0.i_2.a_2().d(target).a()
                )
            }
        }
    }

    override fun dispose() {
        owner.removeVolumeDelegate(this)
        destroy(false)
    }

    override fun onDestroy(released: Boolean) {
        // Listeners are removed only when not released. dispose passes false, so it always
        // unregisters both listeners.
        if (!released) {
            runOnUIThreadLater {
                remoteMediaClient.S(progressListener)
                remoteMediaClient.G(progressListener)
                sessionManager.c()?.u(sessionListener)
            }
        }
    }

    override fun onEvent(error: CastMessageChannels.CCEventChannelMessage) {
        // Every channel message is reported as a playback error, and its content is not inspected.
        sendEvent(PlaybackEvent.ERROR)
    }

    override fun setMediaItem(
        uri: String,
        mimetype: String,
        title: String,
        time: Double,
        playing: Boolean,
        media: StreamMedia?
    ) {
        // When skipLoad is set, nothing is sent to the receiver. The usual load events are emitted
        // anyway, and skipSeek drops the next seekTo exactly once. skipLoad is cleared here, so
        // only one load is skipped.
        when (skipLoad) {
            true -> {
                Logger2.verbose("[CCPlayer]", "skipping load, emitting events as though we succeeded")
                runOnUIThreadLater {
                    loading = false
                    // emit our events and make listener think we're connected now
                    sendEvent(PlaybackEvent.LOADEDMETADATA)
                    sendEvent(PlaybackEvent.CANPLAY)
                    attached = false
                    progressListener.g()
                    progressListener.onProgressUpdated(remoteMediaClient.g(), remoteMediaClient.p())
                    skipSeek = true
                    skipLoad = false
                }
            }
            else -> {
                Logger2.verbose(
                    "[CCPlayer]", "setMediaItem $uri, $mimetype, \"$title\", $time, $playing, $media"
                )
                when {
                    // The "http" prefix also accepts https. Any other scheme is reported as an
                    // error and nothing is loaded.
                    !uri.startsWith("http") -> {
                        Logger2.warn("[CCPlayer]", "tried to cast non-http uri $uri")
                        sendEvent(PlaybackEvent.ERROR)
                    }
                    else -> {
                        runOnUIThreadLater {
                            attached = true
                            loading = false
                            val mediaInfo = MediaInfo.a_2()
                                .b(mimetype)
                                .c(uri)
                                .f(
                                    when (playing) {
                                        // The playing flag selects the stream type: true gives
                                        // live, false gives buffered.
                                        true -> MediaInfo.STREAM_TYPE_LIVE
                                        else -> MediaInfo.STREAM_TYPE_BUFFERED
                                    }
                                ).apply {
                                    e(
                                        (metadata ?: h(
                                            when (owner.isAudioOnly()) {
                                                true -> 3
                                                false -> 1
                                            }
                                        )).apply {
                                            v("com.google.android.gms.cast.metadata.TITLE", title)
                                            // The first image is passed to the media session
                                            // before the list is cleared. Images added after this
                                            // apply only to the next item.
                                            owner.mediaSession.updateArtwork(images.firstOrNull()?.l()?.toString())
                                            images.forEach {
                                                k(it)
                                            }
                                            images.clear()
                                        }
                                    )
                                    // The prepared subtitle list is handed over and replaced, so
                                    // the next item starts with no subtitles.
                                    d(subtitleTracks)
                                    subtitleTracks = mutableListOf()
                                }
                                .a()
                                .let { com.google.android.gms.cast.g.a_2(it) }
                                .b(true)
                                .c(time)
                                .a()
                            remoteMediaClient.x(
                                com.google.android.gms.cast.d_2.a_2()
                                    .g(
                                        f_2.a_2()
                                            .b(listOf(mediaInfo))
                                            .c(0)
                                            .d(0)
                                            .e((1000 * time).toLong())
                                            .a()
                                    )
                                    .a()
                                    .also {
                                        Logger2.verbose("[CCPlayer]", "setMediaItem $it")
                                    }
                            ).setResultCallback(LoadMediaCallback(this))
                        }
                    }
                }
            }
        }
    }

    companion object
}
