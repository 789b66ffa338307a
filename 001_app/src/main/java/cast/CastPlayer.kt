/*
 * Drives media playback on a Cast receiver for an EldeRioView owner: player-control calls become
 * RemoteMediaClient and cast-session requests, and receiver callbacks come back as PlaybackEvent
 * and CaptionTrack events through sendEvent. Requests are queued with runOnUIThreadLater and reads
 * go through runOnUIThreadBlocking, while the standalone Runnable classes do the same steps by
 * acquiring a Semaphore permit, posting a task to a Handler and releasing the permit, plus an
 * optional done semaphore, in finally. prepareMetadata, addImage and prepareSubtitle collect
 * metadata, images and subtitle tracks for the next load, which consumes the images and tracks and
 * resets them. The attached flag blocks CastStatusListener from the start of a load until
 * LoadMediaCallback, or the skipLoad path, clears it and replays one status and one progress
 * update; loading, skipSeek, pendingVolume and pendingPlaybackSpeed carry similar per-request
 * state between calls and callbacks.
 */
package cast

import android.net.Uri
import android.os.Handler
import app.player.bridge.PlaybackEvent
import app.player.bridge.EventListener
import app.player.bridge.ThreadedDispatcher
import app.player.bridge.sendEvent
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueData
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.images.WebImage
import de.briritra.elderio.lib.Logger2
import de.briritra.elderio.lib.PlayerSurface
import de.briritra.elderio.lib.EldeRioView
import de.briritra.elderio.lib.model.StreamMedia
import de.briritra.elderio.lib.model.SubtitleKind
import de.briritra.elderio.lib.model.SubtitleTrack
import de.briritra.elderio.lib.model.getFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref
import kotlinx.serialization.encodeToString

/**
 * Construction needs a current cast session, because remoteMediaClient is read in a property
 * initializer and construction throws Error when it is null. Initializers run in declaration
 * order, so remoteMediaClient is set before the blocks that register progressListener and
 * sessionListener are queued.
 */
class CastPlayer(
    val owner: EldeRioView,
    uiThread: Thread,
    dispatchEvent: EventListener,
    internal val sessionManager: SessionManager
) : ThreadedDispatcher(uiThread, dispatchEvent), PlayerSurface, PlayerControl,
    CastMessageChannels.CCEventChannelDelegate {
    /**
     * False after each load starts; the first progress update with a positive position sets it to
     * true and sends FIRST_FRAME, so that event goes out once per load.
     */
    internal var loading = false

    init {
        Logger2.verbose("[CCPlayer]", "init")
    }

    // last non-zero playback rate reported by the receiver
    internal var lastPlaybackSpeed = 1f
    /**
     * Read once through runOnUIThreadBlocking with null as its first argument; a null result, from
     * no current session or no client, throws Error. Every later request uses this client, so the
     * player stays bound to the session that was current at construction.
     */
    internal val remoteMediaClient: RemoteMediaClient = sessionManager.runOnUIThreadBlocking(null) { manager ->
        manager.getCurrentCastSession()?.getRemoteMediaClient()
    } ?: throw Error("could not get remote media client to bind to")
    /**
     * Set by prepareMetadata and used by the next load; when it is null the load builds a bare
     * MediaMetadata of the matching type. The load paths add the title and images to this same
     * object and do not set it back to null.
     */
    internal var metadata: MediaMetadata? = null
    /**
     * Starts true and is set true again when a load request is built; while true,
     * CastStatusListener returns at once from progress and status callbacks. LoadMediaCallback,
     * ReadyNotifier or the skipLoad branch of setMediaItem set it false and then replay one status
     * and one progress update.
     */
    internal var attached = true
    /**
     * When true, the next setMediaItem sends no load request and instead emits LOADEDMETADATA and
     * CANPLAY as if it had succeeded, then sets skipSeek and clears this flag.
     */
    var skipLoad = false
    /**
     * Makes the next seekTo call a no-op; seekTo clears it, so exactly one seek is dropped.
     */
    internal var skipSeek = false
    /**
     * The requested rate, stored unclamped, until ResetPlaybackSpeedCallback sets it back to -1
     * when the setPlaybackRate result arrives. Any value at or above 0 is returned by
     * getPlaybackSpeed instead of the receiver's rate.
     */
    internal var pendingPlaybackSpeed = -1f

    override fun getControllerName(): String =
        "CCPlayer"

    /**
     * Registration is deferred to the UI thread. The listener is passed to addProgressListener() together with 500L.
     */
    internal val progressListener = CastStatusListener().also { listener ->
        runOnUIThreadLater {
            // Registered both as a media callback, which delivers status and metadata updates, and
            // as a progress listener; onDestroy and LoadRunnable remove both registrations.
            remoteMediaClient.registerCallback(listener)
            // The second argument of addProgressListener is the update period in milliseconds, so
            // progress updates come about every half second.
            remoteMediaClient.addProgressListener(listener, 500L)
        }
    }

    /**
     * Emits at most two events from the current media's tracks: AUDIO with a hand-built list
     * string and SUBTITLES with a serialized SubtitleTrack set, each replaced by a debug log when
     * its list is empty. It returns with no event when media status, media info or the track list
     * is null, and it runs on every status and metadata update, so the same lists are sent
     * repeatedly.
     */
    fun reportTracks() {
        val tracks = remoteMediaClient.getMediaStatus()?.getMediaInfo()?.getMediaTracks() ?: return
        // With no media status the active-id list is empty, so every track is reported as not
        // enabled.
        val activeTracks = remoteMediaClient.getMediaStatus()?.getActiveTrackIds() ?: longArrayOf()
        // Each audio track becomes id:language:label:enabled:default:audioDescription:disabled.
        // For example, id 2, language en, name "Main: Stereo", active, with role main gives
        // 2:en:Main_ Stereo:true:true:false:0. Collecting into a set drops identical strings.
        val audioTracks =
            tracks.filter { track -> track.getType() == MediaTrack.TYPE_AUDIO }.map { track ->
                val trackId = track.getId()
                val language = track.getLanguage() ?: "und"
                // Colons in the name are replaced with underscores because the fields are
                // separated by colons; a null name gives an empty label.
                val label = track.getName()?.replace(':', '_') ?: ""
                val enabled = activeTracks.contains(track.getId())
                // True only when the roles list contains "main"; a null roles list gives false.
                val default = track.getRoles()?.contains("main") ?: false
                // Set by the role "description" or by a case-insensitive name match such as "Audio
                // Description" or "audiodeskription", with any whitespace between the two words.
                val audioDescription = track.getRoles()?.contains("description") == true ||
                    Regex(
                        "audio\\s*des[ck]ription",
                        RegexOption.IGNORE_CASE
                    ).containsMatchIn(track.getName() ?: "")
                // Every audio entry carries 0 in this last field.
                val disabled = 0
                "$trackId:$language:$label:$enabled:$default:$audioDescription:$disabled"
            }.toSet()
        if (audioTracks.isNotEmpty()) {
            // Wraps the entries in quotes and brackets, e.g. entries a and b give {tracks: ['a',
            // 'b']}.
            val audioTracksMsg = "{tracks: ${audioTracks.joinToString("', '", "['", "']")}}"
            Logger2.verbose("[CCPlayer][AUD]", audioTracksMsg)
            sendEvent(CaptionTrack.AUDIO, audioTracksMsg)
        } else {
            Logger2.debug("[CCPlayer][AUD]", "none found")
        }
        // Only TYPE_TEXT tracks are listed; SUBTYPE_CAPTIONS maps to CLOSED_CAPTIONS and every
        // other subtype, including none, maps to NORMAL, with "und" for a missing language.
        val subtitleTracks = tracks.filter { track -> track.getType() == MediaTrack.TYPE_TEXT }.map { track ->
            SubtitleTrack(
                track.getLanguage() ?: "und",
                if (track.getSubtype() == MediaTrack.SUBTYPE_CAPTIONS) {
                    SubtitleKind.CLOSED_CAPTIONS
                } else {
                    SubtitleKind.NORMAL
                },
                activeTracks.contains(track.getId()),
                track.getName() ?: ""
            )
        }.toSet()
        if (subtitleTracks.isNotEmpty()) {
            // The set is serialized with the format returned by getFormat(), and the result is
            // embedded in the braces as is.
            val subtitlesMsg = "{subtitles: ${getFormat().encodeToString(subtitleTracks)}}"
            Logger2.verbose("[CCPlayer][SUB]", subtitlesMsg)
            sendEvent(CaptionTrack.SUBTITLES, subtitlesMsg)
        } else {
            Logger2.debug("[CCPlayer][SUB]", "none found")
        }
    }

    /**
     * Returns seconds, or -1.0 when there is no media session; -1.0 is also the value handed to
     * runOnUIThreadBlocking. A buffered stream at 95500 ms gives 95.5.
     */
    override fun getCurrentPosition(): Double =
        remoteMediaClient.runOnUIThreadBlocking(-1.0) { client ->
            when (remoteMediaClient.hasMediaSession()) {
                // -1.0 lets callers tell "no media" apart from a real position of 0.0.
                false -> -1.0

                else -> when (remoteMediaClient.isLiveStream()) {
                    // rangeStart/rangeEnd: getApproximateLiveSeekableRange{Start,End}(). With isLiveStream() true, positions are reported relative to rangeStart(). For example,
                    // getApproximateStreamPosition()=125000 and rangeStart()=5000 give 120.0 seconds. seekTo adds rangeStart() back, so both
                    // must use the same offset.
                    true -> client.getApproximateStreamPosition() - remoteMediaClient.getApproximateLiveSeekableRangeStart()

                    else -> client.getApproximateStreamPosition()
                } / 1000.0
            }
        }

    /**
     * Last non-zero live seekable span in milliseconds, shared by getDuration and DurationGetter;
     * 0 means no span is known yet, and only non-zero spans are ever stored.
     */
    private var cachedDuration = 0L

    /**
     * Returns seconds: for live streams the seekable range end minus start, otherwise
     * getStreamDuration(); -1.0 without a media session. A range of 600000 to 3600000 gives
     * 3000.0, and a stream duration of 95500 gives 95.5.
     */
    override fun getDuration(): Double =
        remoteMediaClient.runOnUIThreadBlocking(-1.0) { client ->
            when (remoteMediaClient.hasMediaSession()) {
                true -> when (remoteMediaClient.isLiveStream()) {
                    true -> {
                        var dur = remoteMediaClient.getApproximateLiveSeekableRangeEnd() - remoteMediaClient.getApproximateLiveSeekableRangeStart()
                        // A zero span falls back to the last non-zero span, so the duration does
                        // not drop to 0 while an earlier value is known. For example, rangeEnd()=rangeStart()
                        // after a span of 60000 still reports 60.0.
                        if (dur == 0L && cachedDuration != 0L) {
                            dur = cachedDuration
                        } else if (dur != 0L) {
                            cachedDuration = dur
                        }
                        dur
                    }

                    else -> client.getStreamDuration()
                } / 1000.0

                else -> -1.0
            }
        }

    /**
     * false is the value handed to runOnUIThreadBlocking; the result otherwise comes straight from
     * the client's isPlaying().
     */
    override fun isPlaying(): Boolean =
        remoteMediaClient.runOnUIThreadBlocking(false) { client -> client.isPlaying() }

    /**
     * The request is stored unclamped at once so getPlaybackSpeed reflects it before the receiver
     * answers; the deferred block clamps to 0.5..2.0 for both lastPlaybackSpeed and the request.
     * For example, 3.0 sends 2.0 and stores lastPlaybackSpeed 2.0, while pendingPlaybackSpeed
     * reads 3.0 until the result callback resets it.
     */
    override fun setPlaybackSpeed(speed: Float) =
        run {
            pendingPlaybackSpeed = speed
            runOnUIThreadLater {
                lastPlaybackSpeed = speed.coerceIn(0.5f, 2f)
                // The result callback runs whether the request succeeds or fails and in both cases
                // ends the pending state.
                remoteMediaClient.setPlaybackRate(
                    (speed.toDouble()).coerceIn(
                        0.5, 2.0
                    )
                ).setResultCallback(ResetPlaybackSpeedCallback(this))
            }
        }
        /**
         * Order of sources: a pending request, then the receiver's current rate. A rate of 0
         * returns lastPlaybackSpeed instead, so a paused receiver still reports its speed, e.g.
         * 1.5. Without media status the read yields -1f, which is not 0, so it is stored in
         * lastPlaybackSpeed and returned.
         */
        override fun getPlaybackSpeed(): Float {
            return when {
                pendingPlaybackSpeed >= 0f -> pendingPlaybackSpeed
                else -> {
                    val speed = remoteMediaClient.runOnUIThreadBlocking(-1f) { client ->
                        client.getMediaStatus()?.getPlaybackRate()?.toFloat() ?: -1f
                    }
                    if (speed == 0f) {
                        lastPlaybackSpeed
                    } else {
                        lastPlaybackSpeed = speed
                        speed
                    }
                }
            }
        }

    /**
     * Replaces metadata with a new object whose type and keys depend on owner.isAudioOnly(): audio
     * uses music track, album title and album artist, video uses movie, subtitle and studio. Null
     * or blank arguments leave their key unset.
     */
    override fun prepareMetadata(title: String?, album: String?, artist: String?, publish: String?) {
        metadata = MediaMetadata(
            when (owner.isAudioOnly()) {
                true -> MediaMetadata.MEDIA_TYPE_MUSIC_TRACK
                false -> MediaMetadata.MEDIA_TYPE_MOVIE
            }
        ).apply {
            if (!title.isNullOrBlank()) putString(MediaMetadata.KEY_TITLE, title)
            if (!album.isNullOrBlank()) putString(
                when (owner.isAudioOnly()) {
                    true -> MediaMetadata.KEY_ALBUM_TITLE
                    false -> MediaMetadata.KEY_SUBTITLE
                }, album
            )
            if (!artist.isNullOrBlank()) putString(
                when (owner.isAudioOnly()) {
                    true -> MediaMetadata.KEY_ALBUM_ARTIST
                    false -> MediaMetadata.KEY_STUDIO
                }, artist
            )
            if (!publish.isNullOrBlank()) {
                try {
                    // The pattern has no zone or fraction, so the time is read in the default time
                    // zone, and text after the seconds field is not parsed. Text that does not
                    // match throws, is logged, and leaves only the release date unset.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(publish)?.let {
                        putDate(MediaMetadata.KEY_RELEASE_DATE, Calendar.getInstance().apply {
                            time = it
                        })
                    }
                } catch (e: Exception) {
                    Logger2.error("[CCPlayer]", "could not set metadata publish date $publish", e)
                }
            }
        }
        // The media session gets "" for null values; blank strings are passed on unchanged here,
        // although they were left out of the metadata.
        owner.mediaSession.updateTitles(title ?: "", album ?: "")
    }

    /**
     * Filled by addImage and read by the next load, which adds each image to the metadata, uses
     * the first one as media session artwork and then clears the list.
     */
    internal val images: MutableList<WebImage> = mutableListOf()

    override fun addImage(size: Int, url: String) {
        // The single size is used as both width and height, e.g. 512 gives a 512 by 512 image.
        images.add(WebImage(Uri.parse(url), size, size))
    }

    /**
     * Added as a cast listener of the session that is current when the deferred block runs;
     * onDestroy and LoadRunnable remove it, and RemoveVolumeListener adds it.
     */
    internal val sessionListener = VolumeListener().also { listener ->
        runOnUIThreadLater {
            sessionManager.getCurrentCastSession()?.addCastListener(listener)
        }
    }

    /**
     * Returns percent: the receiver's 0.0..1.0 volume times 100, e.g. 0.5 gives 50.0. A pending
     * value from this player's own request is returned before the session's value, so a just-set
     * volume reads back before the receiver confirms it; no session gives 0.
     */
    override fun getVolume(): Float =
        (sessionManager.runOnUIThreadBlocking(0.0) { manager ->
            when (val pending = sessionListener.pendingVolume) {
                is Double -> pending.also {
                    Logger2.verbose(
                        "[CCPlayer]",
                        "get (cached) cast volume $it"
                    )
                }

                else -> (manager.getCurrentCastSession()?.getVolume() ?: 0.0).also {
                    Logger2.verbose(
                        "[CCPlayer]",
                        "get cast volume $it"
                    )
                }
            }
        } * 100).toFloat()
        /**
         * Converts percent to the receiver's 0..1 scale, e.g. 40 gives 0.4. A value equal to the
         * last confirmed or the pending volume sends nothing; otherwise it is marked pending
         * before the request, so VolumeListener does not forward the resulting change back to the
         * owner.
         */
        override fun setVolume(value: Float) {
            sessionManager.runOnUIThreadWith { manager ->
                Logger2.verbose("[CCPlayer]", "set cast volume $value")
                val volume = value / 100.0
                when {
                    sessionListener.lastVolume == volume || sessionListener.pendingVolume == volume -> {
                        Logger2.verbose("[CCPlayer]", "volume already matches, bail")
                        // Leaves only the lambda, so the request is skipped while setVolume itself
                        // returns normally.
                        return@runOnUIThreadWith
                    }
                    else -> {
                        sessionListener.pendingVolume = volume
                        manager.getCurrentCastSession()?.setVolume(volume)
                    }
                }
            }
        }

    /**
     * The id is parsed with toLong before anything is queued, so a non-numeric id throws
     * NumberFormatException on the calling thread. The deferred block tries language and id
     * together, then id alone, then the first audio track of the language; no match leaves the
     * active tracks unchanged.
     */
    override fun selectAudio(language: String, id: String) {
        val trackIdLong = id.toLong()
        Logger2.verbose("[CCPlayer]", "select audio $language $id")
        runOnUIThreadLater {
            val tracks = remoteMediaClient.getMediaStatus()?.getMediaInfo()?.getMediaTracks() ?: listOf()
            (tracks.firstOrNull { track ->
                track.getType() == MediaTrack.TYPE_AUDIO && track.getLanguage() == language && track.getId() == trackIdLong
            } ?: tracks.firstOrNull { track ->
                track.getType() == MediaTrack.TYPE_AUDIO && track.getId() == trackIdLong
            } ?: tracks.firstOrNull { track ->
                track.getType() == MediaTrack.TYPE_AUDIO && track.getLanguage() == language
            })?.let {
                selectTrack(MediaTrack.TYPE_AUDIO, it.getId())
            }
        }
    }

    /**
     * Replaces the active tracks of one type and keeps those of other types, e.g. active [1, 101],
     * text ids [100, 101] and id 100 give [1, 100]; a null id gives [1], which turns that type
     * off. Active ids absent from the track list are kept, since they match no type. Every caller
     * in this file runs it from a deferred or posted block.
     */
    internal fun selectTrack(kind: Int, id: Long?) {
        Logger2.verbose("[CCPlayer]", "replace active track - type: $kind, id: $id")
        val activeTracks = remoteMediaClient.getMediaStatus()?.getActiveTrackIds() ?: longArrayOf()
        val trackIdsOfKind = (remoteMediaClient.getMediaStatus()?.getMediaInfo()?.getMediaTracks() ?: emptyList())
            .filter { track -> track.getType() == kind }
            .map { track -> track.getId() }
        // keep the active tracks of other types, replace those of the given type
        val remainingTracks = activeTracks.filter { activeTrack -> !trackIdsOfKind.contains(activeTrack) }
        if (id != null) {
            remoteMediaClient.setActiveMediaTracks((remainingTracks + id).toLongArray())
            return
        }
        remoteMediaClient.setActiveMediaTracks(remainingTracks.toLongArray())
    }

    /**
     * The kind string picks the captions subtype only when it equals CLOSED_CAPTIONS.stringVal;
     * any other string picks subtitles. Subtitles fall back to text tracks of the language with
     * subtype none or unknown, captions have no fallback, and no match leaves the active tracks
     * unchanged, unlike clearSubtitle.
     */
    override fun selectSubtitle(language: String, kind: String) {
        Logger2.verbose("[CCPlayer]", "select subtitle $language $kind")
        runOnUIThreadLater {
            val preferredSubtitleTrackType = when (kind) {
                SubtitleKind.CLOSED_CAPTIONS.stringVal -> MediaTrack.SUBTYPE_CAPTIONS
                else -> MediaTrack.SUBTYPE_SUBTITLES
            }
            (remoteMediaClient.getMediaStatus()?.getMediaInfo()?.getMediaTracks()
                ?.firstOrNull { track ->
                    track.getType() == MediaTrack.TYPE_TEXT && track.getLanguage() == language && track.getSubtype() == preferredSubtitleTrackType
                } ?: when (preferredSubtitleTrackType) {
                MediaTrack.SUBTYPE_SUBTITLES -> remoteMediaClient.getMediaStatus()?.getMediaInfo()?.getMediaTracks()
                    ?.firstOrNull { track ->
                        track.getType() == MediaTrack.TYPE_TEXT && track.getLanguage() == language && (track.getSubtype() == MediaTrack.SUBTYPE_NONE || track.getSubtype() == MediaTrack.SUBTYPE_UNKNOWN)
                    }
                else -> null
            })?.let {
                selectTrack(MediaTrack.TYPE_TEXT, it.getId())
            }
        }
    }

    /**
     * Side-loaded text tracks collected by prepareSubtitle; the next load hands this list to its
     * MediaInfo and replaces the field with a new empty list.
     */
    internal var subtitleTracks = mutableListOf<MediaTrack>()

    /**
     * Ids are 100 plus the number of tracks already collected, so calls give 100, 101, 102 in
     * order, restarting at 100 after each load. Closed captions get SUBTYPE_CAPTIONS and any other
     * kind gets SUBTYPE_SUBTITLES.
     */
    override fun prepareSubtitle(url: String, mime: String, lang: String, label: String, kind: String) {
        subtitleTracks.add(
            MediaTrack.Builder(
                100 + subtitleTracks.size.toLong(),
                MediaTrack.TYPE_TEXT
            )
                .setContentId(url)
                .setContentType(mime)
                .setName(label)
                .setSubtype(if (kind == SubtitleKind.CLOSED_CAPTIONS.stringVal) MediaTrack.SUBTYPE_CAPTIONS else MediaTrack.SUBTYPE_SUBTITLES)
                .setLanguage(lang)
                .build()
        )
    }

    /**
     * Deselects every text track while keeping the active tracks of other types.
     */
    override fun clearSubtitle() {
        runOnUIThreadLater {
            selectTrack(MediaTrack.TYPE_TEXT, null)
        }
    }

    /**
     * Only queues the request; the resulting PLAY event comes later from onStatusUpdated, once
     * attached is false.
     */
    override fun play() {
        Logger2.verbose("[CCPlayer]", "play")
        runOnUIThreadLater {
            remoteMediaClient.play()
        }
    }

    override fun pause() {
        Logger2.verbose("[CCPlayer]", "pause")
        runOnUIThreadLater {
            remoteMediaClient.pause()
        }
    }

    /**
     * Only logs; the load request itself is built and sent by setMediaItem.
     */
    override fun load() = Logger2.verbose("[CCPlayer]", "load")

    override fun stop() {
        Logger2.verbose("[CCPlayer]", "stop")
        runOnUIThreadLater {
            remoteMediaClient.stop()
        }
    }

    /**
     * Both branches yield Unit. A set skipSeek swallows this call and clears itself, so the
     * following call seeks normally.
     */
    override fun seekTo(seconds: Double) = when {
        skipSeek -> {
            Logger2.verbose("[CCPlayer]", "skipped seekTo $seconds")
            skipSeek = false
        }

        else -> {
            Logger2.verbose("[CCPlayer]", "seekTo $seconds")
            runOnUIThreadLater {
                val target = when (remoteMediaClient.isLiveStream()) {
                    // This mirrors currentPosition: with isLiveStream() true, seconds are counted from rangeStart().
                    // For example, 30.0 with rangeStart()=5000 gives a target of 35000.
                    true -> remoteMediaClient.getApproximateLiveSeekableRangeStart() + (seconds * 1000).toLong()
                    else -> (seconds * 1000).toLong()
                }
                remoteMediaClient.seek(
                    MediaSeekOptions.Builder().setPosition(target).build()
                )
            }
        }
    }

    /**
     * Removes this player as the owner's volume delegate before calling destroy with false;
     * onDestroy does its listener cleanup only when released is false.
     */
    override fun dispose() {
        owner.removeVolumeDelegate(this)
        destroy(false)
    }

    /**
     * Undoes both registrations of progressListener and the cast listener of sessionListener, on
     * the session current when the deferred block runs; with released true nothing is removed.
     */
    override fun onDestroy(released: Boolean) {
        if (!released) {
            runOnUIThreadLater {
                remoteMediaClient.unregisterCallback(progressListener)
                remoteMediaClient.removeProgressListener(progressListener)
                sessionManager.getCurrentCastSession()?.removeCastListener(sessionListener)
            }
        }
    }

    /**
     * Any message on the event channel, whatever its content, produces one ERROR event.
     */
    override fun onEvent(error: CastMessageChannels.CCEventChannelMessage) {
        sendEvent(PlaybackEvent.ERROR)
    }

    /**
     * Takes one of three paths: with skipLoad set it emits success events without loading; a uri
     * not starting with "http" sends ERROR and no request; otherwise it builds a one-item queue
     * and loads it. time is in seconds and is used as the item start time and, times 1000, as the
     * queue start, e.g. 12.5 gives 12.5 and 12500.
     */
    override fun setMediaItem(
        uri: String,
        mimetype: String,
        title: String,
        time: Double,
        isLive: Boolean,
        media: StreamMedia?
    ) {
        // Runs the same steps as a successful load result, so listeners see LOADEDMETADATA and
        // CANPLAY and the current status and progress.
        when (skipLoad) {
            true -> {
                Logger2.verbose("[CCPlayer]", "skipping load, emitting events as though we succeeded")
                runOnUIThreadLater {
                    loading = false
                    // emit our events and make listener think we're connected now
                    sendEvent(PlaybackEvent.LOADEDMETADATA)
                    sendEvent(PlaybackEvent.CANPLAY)
                    // attached must be false before the two listener calls below, otherwise both
                    // would return at once.
                    attached = false
                    progressListener.onStatusUpdated()
                    progressListener.onProgressUpdated(remoteMediaClient.getApproximateStreamPosition(), remoteMediaClient.getStreamDuration())
                    // The next seekTo is then ignored and clears this flag.
                    skipSeek = true
                    skipLoad = false
                }
            }
            else -> {
                Logger2.verbose(
                    "[CCPlayer]", "setMediaItem $uri, $mimetype, \"$title\", $time, $isLive, $media"
                )
                when {
                    // Only a prefix check, so both http and https URIs pass.
                    !uri.startsWith("http") -> {
                        Logger2.warn("[CCPlayer]", "tried to cast non-http uri $uri")
                        sendEvent(PlaybackEvent.ERROR)
                    }
                    else -> {
                        runOnUIThreadLater {
                            // attached blocks listener updates until LoadMediaCallback clears it;
                            // loading false lets the first positive position of this load send
                            // FIRST_FRAME.
                            attached = true
                            loading = false
                            val mediaInfo = MediaInfo.Builder()
                                .setContentUrl(uri)
                                .setContentType(mimetype)
                                .setStreamType(
                                    when (isLive) {
                                        // The isLive flag selects the stream type: true gives
                                        // live, false gives buffered.
                                        true -> MediaInfo.STREAM_TYPE_LIVE
                                        else -> MediaInfo.STREAM_TYPE_BUFFERED
                                    }
                                ).apply {
                                    // A prepared metadata object is reused and changed in place;
                                    // its title is always overwritten with the title argument.
                                    setMetadata(
                                        (metadata ?: MediaMetadata(
                                            when (owner.isAudioOnly()) {
                                                true -> MediaMetadata.MEDIA_TYPE_MUSIC_TRACK
                                                false -> MediaMetadata.MEDIA_TYPE_MOVIE
                                            }
                                        )).apply {
                                            putString(MediaMetadata.KEY_TITLE, title)
                                            // The artwork is the first image's URL, or null when
                                            // no image was added.
                                            owner.mediaSession.updateArtwork(images.firstOrNull()?.getUrl()?.toString())
                                            images.forEach {
                                                addImage(it)
                                            }
                                            // Clearing after the images are copied into the
                                            // metadata means the next load starts with no images
                                            // unless addImage is called again.
                                            images.clear()
                                        }
                                    )
                                    setMediaTracks(subtitleTracks)
                                    // A new list is assigned, so this class no longer changes the
                                    // list given to setMediaTracks and the next prepareSubtitle
                                    // ids start again at 100.
                                    subtitleTracks = mutableListOf()
                                }
                                .build()
                                .let { MediaQueueItem.Builder(it) }
                                .setAutoplay(true)
                                .setStartTime(time)
                                .build()
                            // A single-item queue with repeat off, starting at index 0; the
                            // result, success or failure, goes to LoadMediaCallback.
                            remoteMediaClient.load(
                                MediaLoadRequestData.Builder()
                                    .setQueueData(
                                        MediaQueueData.Builder()
                                            .setItems(listOf(mediaInfo))
                                            .setRepeatMode(MediaStatus.REPEAT_MODE_REPEAT_OFF)
                                            .setStartIndex(0)
                                            .setStartTime((1000 * time).toLong())
                                            .build()
                                    )
                                    .build()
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

    // Each task waits for the shared semaphore, runs its work on the handler's thread and frees it again.
    private class ResetRunnable(
        private val semaphore: Semaphore,
        private val handler: Handler,
        private val doneSemaphore: Semaphore?,
        private val owner: CastPlayer
    ) : Runnable {
        /**
         * Blocks the calling thread until a permit is free and holds it until the posted block
         * finishes on the handler's thread, so tasks that share the semaphore run one after
         * another. doneSemaphore, when given, is released after the work, even if play() throws.
         */
        override fun run() {
            semaphore.acquire()
            handler.post(Runnable {
                try {
                    owner.remoteMediaClient.play()
                } finally {
                    semaphore.release()
                    doneSemaphore?.release()
                }
            })
        }
    }

    /**
     * Same permit and handler pattern as ResetRunnable, pausing the client instead of playing.
     */
    private class StopRunnable(
        private val semaphore: Semaphore,
        private val handler: Handler,
        private val doneSemaphore: Semaphore?,
        private val owner: CastPlayer
    ) : Runnable {
        override fun run() {
            semaphore.acquire()
            handler.post(Runnable {
                try {
                    owner.remoteMediaClient.pause()
                } finally {
                    semaphore.release()
                    doneSemaphore?.release()
                }
            })
        }
    }

    /**
     * Performs the same two registrations as the progressListener initializer, with the same 500
     * ms period, inside the shared permit.
     */
    private class RegisterListener(
        private val semaphore: Semaphore,
        private val handler: Handler,
        private val doneSemaphore: Semaphore?,
        private val owner: CastPlayer,
        private val listener: CastStatusListener
    ) : Runnable {
        override fun run() {
            semaphore.acquire()
            handler.post(Runnable {
                try {
                    owner.remoteMediaClient.registerCallback(listener)
                    owner.remoteMediaClient.addProgressListener(listener, 500L)
                } finally {
                    semaphore.release()
                    doneSemaphore?.release()
                }
            })
        }
    }

    /**
     * value must be a RemoteMediaClient, or the cast throws; both permits are still released in
     * finally. holder.element is written before doneSemaphore is released, so a thread that
     * acquires doneSemaphore afterwards sees the result.
     */
    private class CastValueGetter(
        private val semaphore: Semaphore,
        private val handler: Handler,
        private val holder: Ref.ObjectRef<Any?>,
        private val value: Any,
        private val doneSemaphore: Semaphore
    ) : Runnable {
        override fun run() {
            semaphore.acquire()
            handler.post(Runnable {
                try {
                    val status = value as RemoteMediaClient
                    holder.element = status.isPlaying()
                } finally {
                    doneSemaphore.release()
                    semaphore.release()
                }
            })
        }
    }

    /**
     * Stores the receiver's raw rate, including 0 while paused; unlike getPlaybackSpeed it neither
     * prefers a pending rate nor substitutes lastPlaybackSpeed.
     */
    private class SpeedGetter(
        private val semaphore: Semaphore,
        private val handler: Handler,
        private val holder: Ref.ObjectRef<Any?>,
        private val value: Any,
        private val doneSemaphore: Semaphore
    ) : Runnable {
        override fun run() {
            semaphore.acquire()
            handler.post(Runnable {
                try {
                    val status = value as RemoteMediaClient
                    val streamSpeed = status.getMediaStatus()
                    // Stores -1f when getMediaStatus() or getPlaybackRate() yields null.
                    holder.element = streamSpeed?.getPlaybackRate()?.toFloat() ?: -1f
                } finally {
                    doneSemaphore.release()
                    semaphore.release()
                }
            })
        }
    }

    /**
     * Same computation as getDuration, sharing owner.cachedDuration, but it reads the session and
     * live checks from owner.remoteMediaClient and the buffered duration from value.
     */
    private class DurationGetter(
        private val semaphore: Semaphore,
        private val handler: Handler,
        private val holder: Ref.ObjectRef<Any?>,
        private val value: Any,
        private val doneSemaphore: Semaphore,
        private val owner: CastPlayer
    ) : Runnable {
        override fun run() {
            semaphore.acquire()
            handler.post(Runnable {
                try {
                    val status = value as RemoteMediaClient
                    // Stays -1.0 when hasMediaSession() is false, so callers can tell "no value" from a real
                    // zero.
                    var duration = -1.0

                    // Without a media session the holder gets -1.0.
                    if (owner.remoteMediaClient.hasMediaSession()) {
                        var durationMilliseconds: Long
                        if (owner.remoteMediaClient.isLiveStream()) {
                            durationMilliseconds = owner.remoteMediaClient.getApproximateLiveSeekableRangeEnd() - owner.remoteMediaClient.getApproximateLiveSeekableRangeStart()
                            // Live streams fall back to the last known non-zero window length
                            if (durationMilliseconds == 0L && owner.cachedDuration != 0L) {
                                durationMilliseconds = owner.cachedDuration
                            } else if (durationMilliseconds != 0L) {
                                owner.cachedDuration = durationMilliseconds
                            }
                        } else {
                            durationMilliseconds = status.getStreamDuration()
                        }
                        // Milliseconds to seconds, e.g. rangeEnd()=7200000 and rangeStart()=0 give 7200.0, and
                        // getStreamDuration()=95500 gives 95.5.
                        duration = durationMilliseconds.toDouble() / 1000.0
                    }

                    holder.element = duration
                } finally {
                    doneSemaphore.release()
                    semaphore.release()
                }
            })
        }
    }

    /**
     * Same computation as getCurrentPosition, writing seconds into the holder, or -1.0 without a
     * media session.
     */
    private class PositionGetter(
        private val semaphore: Semaphore,
        private val handler: Handler,
        private val holder: Ref.ObjectRef<Any?>,
        private val value: Any,
        private val doneSemaphore: Semaphore,
        private val owner: CastPlayer
    ) : Runnable {
        override fun run() {
            semaphore.acquire()
            handler.post(Runnable {
                try {
                    val status = value as RemoteMediaClient
                    var position = -1.0

                    if (owner.remoteMediaClient.hasMediaSession()) {
                        var positionMilliseconds = status.getApproximateStreamPosition()
                        if (owner.remoteMediaClient.isLiveStream()) {
                            // Shifts the position by rangeStart(), the same origin the live duration uses.
                            // For example, getApproximateStreamPosition()=125000 and rangeStart()=5000 give 120.0 seconds.
                            positionMilliseconds -= owner.remoteMediaClient.getApproximateLiveSeekableRangeStart()
                        }
                        position = positionMilliseconds.toDouble() / 1000.0
                    }

                    holder.element = position
                } finally {
                    doneSemaphore.release()
                    semaphore.release()
                }
            })
        }
    }

    /**
     * value must be a SessionManager. Unlike getVolume, the holder receives the raw 0..1 volume
     * without the factor of 100, e.g. 0.5 rather than 50.0.
     */
    private class VolumeGetter(
        private val semaphore: Semaphore,
        private val handler: Handler,
        private val holder: Ref.ObjectRef<Any?>,
        private val value: Any,
        private val doneSemaphore: Semaphore,
        private val owner: CastPlayer
    ) : Runnable {
        override fun run() {
            semaphore.acquire()
            handler.post(Runnable {
                try {
                    val status = value as SessionManager
                    var volume = 0.0

                    val cachedVolume = owner.sessionListener.pendingVolume
                    if (cachedVolume != null) {
                        volume = cachedVolume
                        Logger2.verbose("[CCPlayer]", "get (cached) cast volume " + volume)
                    } else {
                        // Falls back to 0.0 when getCurrentCastSession() or its getVolume() is null.
                        volume = status.getCurrentCastSession()?.getVolume() ?: 0.0
                        Logger2.verbose("[CCPlayer]", "get cast volume " + volume)
                    }

                    holder.element = volume
                } finally {
                    doneSemaphore.release()
                    semaphore.release()
                }
            })
        }
    }

    /**
     * Removes the same registrations as onDestroy, inside the shared permit.
     */
    private class LoadRunnable(
        private val semaphore: Semaphore,
        private val handler: Handler,
        private val doneSemaphore: Semaphore?,
        private val owner: CastPlayer
    ) : Runnable {
        override fun run() {
            semaphore.acquire()
            handler.post(Runnable {
                try {
                    owner.remoteMediaClient.unregisterCallback(owner.progressListener)
                    owner.remoteMediaClient.removeProgressListener(owner.progressListener)

                    owner.sessionManager.getCurrentCastSession()?.removeCastListener(owner.sessionListener)
                } finally {
                    semaphore.release()
                    doneSemaphore?.release()
                }
            })
        }
    }

    /**
     * Deselects all text tracks, as clearSubtitle does, inside the shared permit.
     */
    private class StateRunnable(
        private val semaphore: Semaphore,
        private val handler: Handler,
        private val doneSemaphore: Semaphore?,
        private val owner: CastPlayer
    ) : Runnable {
        override fun run() {
            semaphore.acquire()
            handler.post(Runnable {
                try {
                    owner.selectTrack(MediaTrack.TYPE_TEXT, null)
                } finally {
                    semaphore.release()
                    doneSemaphore?.release()
                }
            })
        }
    }

    /**
     * Adds the given listener to the current cast session, as the sessionListener initializer
     * does.
     */
    private class RemoveVolumeListener(
        private val semaphore: Semaphore,
        private val handler: Handler,
        private val doneSemaphore: Semaphore?,
        private val owner: CastPlayer,
        private val listener: VolumeListener
    ) : Runnable {
        override fun run() {
            semaphore.acquire()
            handler.post(Runnable {
                try {
                    owner.sessionManager.getCurrentCastSession()?.addCastListener(listener)
                } finally {
                    semaphore.release()
                    doneSemaphore?.release()
                }
            })
        }
    }



    /**
     * Tells external volume changes apart from this player's own: a change differing from
     * lastVolume is forwarded to owner.requestVolume in percent only when no pendingVolume is set,
     * and pendingVolume is cleared after any differing change. For example, setVolume(40) marks
     * 0.4 pending, the receiver's 0.4 is not forwarded, and a later 0.5 from elsewhere forwards
     * 50.0.
     */
    internal inner class VolumeListener : Cast.Listener() {
        /**
         * Last volume seen here, null before the first change or with no session; setVolume and
         * VolumeTask compare against it.
         */
        var lastVolume: Double? = null
            private set

        // Set while this player itself changes the volume, so the next update is not treated as external
        var pendingVolume: Double? = null

        override fun onVolumeChanged() {
            val sessionRemoteMediaClient = sessionManager.getCurrentCastSession()
            val volume = sessionRemoteMediaClient?.getVolume()
            // A repeated value returns before pendingVolume is cleared, so a pending value stays
            // set across repeated reports.
            if (volume == lastVolume) return
            lastVolume = volume
            Logger2.info("[CCPlayer]", "volume status update " + volume)

            if (volume != null && pendingVolume == null) {
                Logger2.info("[CCPlayer]", "probably external, dispatch volume update")
                owner.requestVolume((volume * 100).toFloat(), this@CastPlayer)
            }

            pendingVolume = null
        }
    }

    /**
     * Turns receiver callbacks into playback events for the current media. lastPosition and
     * lastDuration start at -1 and are not reset between loads, so the first update after attach
     * emits PROGRESS and DURATIONCHANGE unless a value is still -1.
     */
    inner class CastStatusListener() : RemoteMediaClient.Callback(), RemoteMediaClient.ProgressListener {
        private var lastDuration = -1L
        private var lastPosition = -1L

        override fun onProgressUpdated(pos: Long, dur: Long) {
            // While attached is true, progress and status callbacks are dropped entirely.
            if (attached) {
                Logger2.debug("[CCPlayer]", "skipped progress update during media load request")
                return
            }

            // Only a positive position counts, so an update at 0 after a load does not send
            // FIRST_FRAME.
            if (pos > 0 && !loading) {
                loading = true

                sendEvent(CaptionTrack.FIRST_FRAME)
            }

            if (pos != lastPosition) {
                lastPosition = pos
                sendEvent(PlaybackEvent.PROGRESS)
            }

            if (dur != lastDuration) {
                lastDuration = dur
                sendEvent(PlaybackEvent.DURATIONCHANGE)
            }
        }

        override fun onMetadataUpdated() {
            // This path has no attached check, so tracks are reported even while a load is in
            // flight.
            reportTracks()
        }

        override fun onMediaError(err: MediaError) {
        }

        override fun onStatusUpdated() {
            if (attached) {
                Logger2.debug("[CCPlayer]", "skipped playback status update during media load request")
                return
            }
            // A null status counts as unknown: it emits none of the state events but still ends an
            // open buffering span and clears wasPlaying.
            var state = remoteMediaClient.getMediaStatus()
            var playerState = state?.getPlayerState() ?: MediaStatus.PLAYER_STATE_UNKNOWN

            // Any state but buffering ends an open buffering span first. This
            // keeps each BUFFERSTART paired with one BUFFEREND.
            if (playerState != MediaStatus.PLAYER_STATE_BUFFERING) {
                if (buffering) {
                    sendEvent(PlaybackEvent.BUFFEREND)
                    buffering = false
                }
            }

            when (playerState) {
                // PLAY is sent on every status update while playing, not only when playback
                // starts.
                MediaStatus.PLAYER_STATE_PLAYING -> sendEvent(PlaybackEvent.PLAY)
                MediaStatus.PLAYER_STATE_PAUSED -> {
                    sendEvent(PlaybackEvent.PAUSE)
                }
                // BUFFERSTART is sent only on entering buffering; repeated buffering statuses emit
                // nothing.
                MediaStatus.PLAYER_STATE_BUFFERING -> if (!buffering) {
                    sendEvent(PlaybackEvent.BUFFERSTART)
                    buffering = true
                }
                // ENDED needs the previous status to be playing, so idle after pause or buffering
                // sends no event.
                MediaStatus.PLAYER_STATE_IDLE ->
                    if (wasPlaying) {
                        sendEvent(PlaybackEvent.ENDED)
                    }
            }

            // Updated after the when, so the idle check above sees the state of the previous
            // update.
            wasPlaying = playerState == MediaStatus.PLAYER_STATE_PLAYING

            reportTracks()

            // A range end of 0 or below sends no DVR event.
            if (remoteMediaClient.isLiveStream()) {
                val pos = remoteMediaClient.getApproximateLiveSeekableRangeStart()
                val dur = remoteMediaClient.getApproximateLiveSeekableRangeEnd()
                // For example, rangeEnd()=3600000 and rangeStart()=600000 give rel 3000.0, with both time fields
                // set to the current wall-clock milliseconds.
                if (dur > 0)
                    sendEvent(CaptionTrack.DVR, "{" +
                            "rel: " + (dur - pos) / 1e3 +
                            ", real: " + System.currentTimeMillis() +
                            ", at: " + System.currentTimeMillis() +
                            "}")
            }
        }

        /**
         * These fields are declared after the methods but initialized with the object, before any
         * callback runs; the init block assigns the same false values again.
         */
        private var buffering: Boolean = false
        private var wasPlaying: Boolean = false

        init {
            buffering = false
            wasPlaying = false
        }
    }
    companion object
}

// Reads a value from the current cast session into the shared reference, then releases both permits.
internal class StatusFetchTask(
    val status: Ref.ObjectRef<Any?>,
    val session: SessionManager,
    val lock: Semaphore,
    val doneSemaphore: Semaphore
) :
    Runnable {
    /**
     * Acquires nothing itself and runs on the thread that executes it; both permits are released
     * even if the session read throws, and status.element gets the client or null when there is no
     * current session.
     */
    override fun run() {
        try {
            val castSession = session.getCurrentCastSession()
            status.element = castSession?.getRemoteMediaClient()
        } finally {
            lock.release()
            doneSemaphore.release()
        }
    }
}

/**
 * Acquires the lock on the executing thread and posts VolumeTask, which releases it in finally.
 * The volume logic matches setVolume: percent divided by 100, e.g. 25 gives 0.25, sent only when
 * it differs from both the pending and the last volume.
 */
internal class VolumeScheduler(
    val lock: Semaphore,
    val handler: Handler,
    val session: SessionManager,
    val volume: Float,
    val owner: CastPlayer
) : Runnable {
    override fun run() {
        lock.acquire()
        handler.post(VolumeTask(session, lock, volume, owner))
    }

    private class VolumeTask(
        val session: SessionManager,
        val lock: Semaphore,
        val volume: Float,
        val owner: CastPlayer
    ) : Runnable {
        override fun run() {
            try {
                Logger2.verbose("[CCPlayer]", "set cast volume $volume")
                val newVolume = volume / 100.00
                if (owner.sessionListener.pendingVolume != newVolume &&
                    owner.sessionListener.lastVolume != newVolume) {
                    owner.sessionListener.pendingVolume = newVolume
                    val castSession = session.getCurrentCastSession()
                    castSession?.setVolume(newVolume)
                } else {
                    Logger2.verbose("[CCPlayer]", "volume already matches, bail")
                }
            } finally {
                lock.release()
            }
        }
    }

}

/**
 * Performs the load of setMediaItem's http branch, without the uri check or the skipLoad branch;
 * the result goes to LoadMediaCallback.
 */
internal class LoadMediaScheduler(
    val lock: Semaphore,
    val handler: Handler,
    val doneSemaphore: Semaphore?,
    val owner: CastPlayer,
    val url: String,
    val type: String,
    val shouldLivestream: Boolean,
    val title: String,
    val playerTime: Double
) :
    Runnable {
    override fun run() {
        lock.acquire()
        handler.post(LoadMediaTask(lock,
            doneSemaphore, owner, url, type, shouldLivestream, title, playerTime))
    }

    private class LoadMediaTask(
        val lock: Semaphore,
        val doneSemaphore: Semaphore?,
        val owner: CastPlayer,
        val url: String,
        val type: String,
        val shouldLivestream: Boolean,
        val title: String,
        val playerTime: Double
    ) :
        Runnable {
        override fun run() {
            try {
                // Same order as setMediaItem: block listener updates and re-arm FIRST_FRAME before
                // the request is built.
                owner.attached = true
                owner.loading = false
                val infoBuilder = MediaInfo.Builder()
                    .setContentUrl(url)
                    .setContentType(type)
                    .setStreamType(if (shouldLivestream) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
                // A prepared metadata object is reused and changed in place, as in setMediaItem.
                val metadata = (owner.metadata
                    ?: MediaMetadata(if (owner.owner.isAudioOnly()) MediaMetadata.MEDIA_TYPE_MUSIC_TRACK else MediaMetadata.MEDIA_TYPE_MOVIE))
                metadata.putString(MediaMetadata.KEY_TITLE, title)
                owner.owner.mediaSession.updateArtwork(owner.images.firstOrNull()?.getUrl()?.toString())
                for (image in owner.images) {
                    metadata.addImage(image)
                }
                owner.images.clear()
                infoBuilder.setMetadata(metadata)
                infoBuilder.setMediaTracks(owner.subtitleTracks)
                // A new list is assigned, so ids of later prepareSubtitle calls start again at
                // 100.
                owner.subtitleTracks = mutableListOf()
                val itemBuilder = MediaQueueItem.Builder(infoBuilder.build())
                    .setAutoplay(true)
                    .setStartTime(playerTime)

                val remoteMediaClient = owner.remoteMediaClient
                // Wrap in a MediaQueueData object.
                val request = MediaLoadRequestData.Builder()
                    .setQueueData(
                        MediaQueueData.Builder()
                            .setItems(
                                mutableListOf(itemBuilder.build())
                            )
                            .setRepeatMode(MediaStatus.REPEAT_MODE_REPEAT_OFF)
                            .setStartIndex(0)
                            .setStartTime((playerTime * 1000).toLong())
                            .build()
                    )
                    .build()
                Logger2.verbose("[CCPlayer]", "setMediaItem $request")
                // The lock is released in finally right after the request is sent, before its
                // result arrives.
                remoteMediaClient.load(request).setResultCallback(LoadMediaCallback(owner))
            } finally {
                lock.release()
                doneSemaphore?.release()
            }
        }
    }

}

/**
 * Handles a load result. A destroyed owner gets only a log line; a failed status sends ERROR and
 * leaves attached true, so listener updates stay blocked. On success it sends LOADEDMETADATA and
 * CANPLAY, clears attached and replays the current status and progress, directly on the owner's UI
 * thread or through CallbackPoster otherwise.
 */
internal class LoadMediaCallback(val owner: CastPlayer) :
    ResultCallback<MediaChannelResult> {
    override fun onResult(mediaResult: MediaChannelResult) {
        if (ThreadedDispatcher.isDestroyedOf(owner)) {
            // The exception is created only to capture the current stack for the log message and
            // is never thrown.
            val trace = Exception().stackTrace
            Logger2.verbose("[Threading]", "run: destroyed ${trace.joinToString(", ")}")
            return
        }
        if (!mediaResult.getStatus().isSuccess()) {
            Logger2.warn("[CCPlayer]", "media load request failed: ${mediaResult.getStatus()}")
            owner.sendEvent(PlaybackEvent.ERROR)
            return
        }
        val permit = ThreadedDispatcher.getPermits(owner)
        val mainHandler = ThreadedDispatcher.getMainHandler(owner)
        // Already on the player's thread: handle the result directly.
        if (Thread.currentThread() == ThreadedDispatcher.getUiThread(owner)) {
            owner.sendEvent(PlaybackEvent.LOADEDMETADATA)
            owner.sendEvent(PlaybackEvent.CANPLAY)
            // attached must be cleared before the two listener calls, otherwise both return
            // immediately.
            owner.attached = false
            owner.progressListener.onStatusUpdated()
            owner.progressListener.onProgressUpdated(
                owner.remoteMediaClient.getApproximateStreamPosition(),
                owner.remoteMediaClient.getStreamDuration()
            )
            return
        }
        // Off the UI thread the same steps go to the executor: CallbackPoster waits for the
        // owner's permit and posts CallbackTask to the main handler.
        ThreadedDispatcher.getExecutor(
            ThreadedDispatcher
        ).
        execute(CallbackPoster(permit, mainHandler, null, owner))
    }

    /**
     * Acquires the lock on the executing thread; the nested CallbackTask runs the success steps on
     * the handler's thread and releases the lock in finally. The caller above passes no
     * doneSemaphore.
     */
    private class CallbackPoster(
        val lock: Semaphore,
        val handler: Handler,
        val doneSemaphore: Semaphore?,
        val owner: CastPlayer
    ) :
        Runnable {
        override fun run() {
            lock.acquire()
            handler.post(CallbackTask(lock, doneSemaphore, owner))
        }

        private class CallbackTask(
            val lock: Semaphore,
            val doneSemaphore: Semaphore?,
            val owner: CastPlayer
        ) :
            Runnable {
            override fun run() {
                try {
                    owner.sendEvent(PlaybackEvent.LOADEDMETADATA)
                    owner.sendEvent(PlaybackEvent.CANPLAY)
                    owner.attached = false
                    owner.progressListener.onStatusUpdated()
                    owner.progressListener.onProgressUpdated(
                        owner.remoteMediaClient.getApproximateStreamPosition(),
                        owner.remoteMediaClient.getStreamDuration()
                    )
                } finally {
                    lock.release()
                    doneSemaphore?.release()
                }
            }
        }
    }

}

/**
 * Performs the same steps as setMediaItem's skipLoad branch: success events without a load,
 * attached cleared before the listener replay, the next seek skipped and skipLoad cleared.
 */
internal class ReadyNotifier(
    val lock: Semaphore,
    val handler: Handler,
    val doneSemaphore: Semaphore?,
    val owner: CastPlayer
) :
    Runnable {
    override fun run() {
        lock.acquire()
        handler.post(ReadyTask(lock, doneSemaphore, owner))
    }

    private class ReadyTask(val lock: Semaphore, val doneSemaphore: Semaphore?, val owner: CastPlayer) :
        Runnable {
        override fun run() {
            try {
                owner.loading = false
                owner.sendEvent(PlaybackEvent.LOADEDMETADATA)
                owner.sendEvent(PlaybackEvent.CANPLAY)
                owner.attached = false
                owner.progressListener.onStatusUpdated()
                owner.progressListener.onProgressUpdated(
                    owner.remoteMediaClient.getApproximateStreamPosition(),
                    owner.remoteMediaClient.getStreamDuration()
                )
                owner.skipSeek = true
                owner.skipLoad = false
            } finally {
                lock.release()
                doneSemaphore?.release()
            }
        }
    }

}

/**
 * Selects a text track with the same matching as selectSubtitle: the requested subtype first,
 * then, for subtitles only, a subtype of none or unknown; no match changes nothing.
 */
internal class SubtitleTrackSelector(
    val lock: Semaphore,
    val handler: Handler,
    val doneSemaphore: Semaphore?,
    val kind: String,
    val owner: CastPlayer,
    val lang: String
) :
    Runnable {
    override fun run() {
        lock.acquire()
        handler.post(
            SubtitleTrackSelectTask(
                lock,
                doneSemaphore, kind, owner, lang
            )
        )
    }

    private class SubtitleTrackSelectTask(
        val lock: Semaphore,
        val doneSemaphore: Semaphore?,
        val kind: String,
        val owner: CastPlayer,
        val lang: String
    ) :
        Runnable {
        override fun run() {
            try {
                val tracktype = if (kind == SubtitleKind.CLOSED_CAPTIONS.stringVal) {
                    MediaTrack.SUBTYPE_CAPTIONS
                } else {
                    MediaTrack.SUBTYPE_SUBTITLES
                }
                var subtitle = owner.remoteMediaClient.getMediaStatus()
                    ?.getMediaInfo()?.getMediaTracks()
                    ?.firstOrNull {
                        it.getType() == MediaTrack.TYPE_TEXT
                                && it.getLanguage() == lang
                                && it.getSubtype() == tracktype
                    }
                // Subtitles may also come as text tracks without a subtype.
                if (subtitle == null && tracktype == MediaTrack.SUBTYPE_SUBTITLES) {
                    subtitle = owner.remoteMediaClient.getMediaStatus()
                        ?.getMediaInfo()?.getMediaTracks()
                        ?.firstOrNull {
                            it.getType() == MediaTrack.TYPE_TEXT
                                    && it.getLanguage() == lang
                                    && (it.getSubtype() == MediaTrack.SUBTYPE_NONE
                                    || it.getSubtype() == MediaTrack.SUBTYPE_UNKNOWN)
                        }
                }
                subtitle?.getId()?.let { owner.selectTrack(MediaTrack.TYPE_TEXT, it) }
            } finally {
                lock.release()
                doneSemaphore?.release()
            }
        }
    }

}

/**
 * Matches audio tracks in the same order as selectAudio: language and id, then id, then language;
 * the id arrives as a Long, so no parsing happens here.
 */
internal class AudioTrackSelector(
    val lock: Semaphore,
    val handler: Handler,
    val doneSemaphore: Semaphore?,
    val owner: CastPlayer,
    val lang: String,
    val id: Long
) :
    Runnable {
    override fun run() {
        lock.acquire()
        handler.post(AudioTrackSelectTask(lock, doneSemaphore, owner, lang, id))
    }

    private class AudioTrackSelectTask(
        val lock: Semaphore,
        val doneSemaphore: Semaphore?,
        val owner: CastPlayer,
        val lang: String,
        val id: Long
    ) :
        Runnable {
        override fun run() {
            try {
                val currentAudio = owner.remoteMediaClient
                    .getMediaStatus()?.getMediaInfo()?.getMediaTracks()
                val audio =
                    currentAudio?.firstOrNull {
                        it.getType() == MediaTrack.TYPE_AUDIO
                                && it.getLanguage() == lang
                                && it.getId() == id
                    }
                        ?: currentAudio?.firstOrNull {
                            it.getType() == MediaTrack.TYPE_AUDIO && it.getId() == id
                        }
                        ?: currentAudio?.firstOrNull {
                            it.getType() == MediaTrack.TYPE_AUDIO && it.getLanguage() == lang
                        }
                audio?.getId()?.let { owner.selectTrack(MediaTrack.TYPE_AUDIO, it) }
            } finally {
                lock.release()
                doneSemaphore?.release()
            }
        }
    }

}

/**
 * Sends the clamped rate like setPlaybackSpeed's deferred block, but leaves pendingPlaybackSpeed
 * untouched; the result callback still sets it to -1.
 */
internal class PlaybackRateScheduler(
    val lock: Semaphore,
    val handler: Handler,
    val doneSemaphore: Semaphore?,
    val owner: CastPlayer,
    val rate: Float
) :
    Runnable {
    override fun run() {
        lock.acquire()
        handler.post(PlaybackRateTask(lock, doneSemaphore, owner, rate))
    }

    private class PlaybackRateTask(
        val lock: Semaphore,
        val doneSemaphore: Semaphore?,
        val owner: CastPlayer,
        val rate: Float
    ) :
        Runnable {
        override fun run() {
            try {
                owner.lastPlaybackSpeed = (rate.coerceIn(0.5f, 2f))
                owner.remoteMediaClient
                    .setPlaybackRate(rate.toDouble().coerceIn(0.5, 2.0))
                    .setResultCallback(ResetPlaybackSpeedCallback(owner))
            } finally {
                lock.release()
                doneSemaphore?.release()
            }
        }
    }

}

/**
 * Clears the pending rate on any result, success or failure, so getPlaybackSpeed reads the
 * receiver's rate again.
 */
internal class ResetPlaybackSpeedCallback(val owner: CastPlayer) :
    ResultCallback<MediaChannelResult> {
    override fun onResult(mediaResult: MediaChannelResult) {
        owner.pendingPlaybackSpeed = -1.0f
    }

}

/**
 * Seeks like seekTo's second branch but ignores skipSeek. For a live stream with range start 5000,
 * 30.0 seconds targets 35000.
 */
internal class SeekScheduler(
    val lock: Semaphore,
    val handler: Handler,
    val doneSemaphore: Semaphore?,
    val owner: CastPlayer,
    val time: Double
) :
    Runnable {
    override fun run() {
        lock.acquire()
        handler.post(SeekTask(lock, doneSemaphore, owner, time))
    }

    private class SeekTask(
        val lock: Semaphore,
        val doneSemaphore: Semaphore?,
        val owner: CastPlayer,
        val time: Double
    ) :
        Runnable {
        override fun run() {
            try {
                // toLong truncates toward zero, so 1.9999 seconds becomes 1999 milliseconds.
                val millis: Long = (time * 1000).toLong()
                // Live streams seek relative to the start of the seekable range.
                val duration = if (owner.remoteMediaClient.isLiveStream()) {
                    millis + owner.remoteMediaClient.getApproximateLiveSeekableRangeStart()
                } else {
                    millis
                }
                owner.remoteMediaClient.seek(
                    MediaSeekOptions.Builder()
                        .setPosition(duration)
                        .build()
                )
            } finally {
                lock.release()
                doneSemaphore?.release()
            }
        }
    }

}
