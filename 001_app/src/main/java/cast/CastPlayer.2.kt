package cast

import D0.h
import D0.i_2
import app.player.bridge.PlaybackEvent
import app.player.bridge.ThreadedDispatcher
import android.os.Handler
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaQueueData
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult
import com.google.android.gms.common.api.ResultCallback
import de.briritra.elderio.lib.Logger2
import de.briritra.elderio.lib.model.SubtitleKind
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref

// Reads a value from the current cast session into the shared reference, then releases both permits.
internal class StatusFetchTask(
    val status: Ref.ObjectRef<Any?>,
    val session: SessionManager,
    val lock: Semaphore,
    val done2: Semaphore
) :
    Runnable {
    /**
     * Both permits are released even if the session read throws, so a waiting caller never blocks
     * forever; status then keeps its old value.
     */
    override fun run() {
        try {
            val castSession = session.c()
            status.element = castSession?.r()
        } finally {
            lock.release()
            done2.release()
        }
    }
}

internal class VolumeScheduler(
    val lock: Semaphore,
    val handler: Handler,
    val session: SessionManager,
    val volume: Float,
    val owner: CastPlayer
) : Runnable {
    override fun run() {
        // The permit stays taken until VolumeTask finishes, so volume changes run one at a time in
        // post order.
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
                // Input is 0 to 100; e.g. 50 becomes 0.5 for the cast session.
                val newVolume = volume / 100.00
                // Skips the call when the value is already requested or already reported, avoiding
                // repeated requests.
                if (owner.sessionListener.requestedVolume() != newVolume &&
                    owner.sessionListener.reportedVolume() != newVolume) {
                    // Recorded before sending so a second identical request is dropped even before
                    // the receiver reports it.
                    owner.sessionListener.setRequestedVolume(newVolume)
                    val castSession = session.c()
                    castSession?.z(newVolume)
                } else {
                    Logger2.verbose("[CCPlayer]", "volume already matches, bail")
                }
            } finally {
                lock.release()
            }
        }
    }

}

internal class LoadMediaScheduler(
    val lock: Semaphore,
    val handler: Handler,
    val done2: Semaphore?,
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
            done2, owner, url, type, shouldLivestream, title, playerTime))
    }

    private class LoadMediaTask(
        val lock: Semaphore,
        val done2: Semaphore?,
        val owner: CastPlayer,
        val url: String,
        val type: String,
        val shouldLivestream: Boolean,
        val title: String,
        val playerTime: Double
    ) :
        Runnable {
        /**
         * Runs on the handler thread while the scheduler's permit is held, so loads never overlap
         * other posted tasks for this player.
         */
        override fun run() {
            try {
                // Flags change before the request is built; the load callback clears attached
                // again once the result arrives.
                owner.attached = true
                owner.loading = false
                val infoBuilder = MediaInfo.Builder()
                    .b(url)
                    .c(type)
                    .setStreamType(if (shouldLivestream) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
                // A metadata object already set on the owner takes precedence over a freshly
                // created one.
                val metadata = (owner.metadata
                    ?: h(if (owner.getOwner().isVTTPlayer()) 3 else 1))
                metadata.v("com.google.android.gms.cast.metadata.TITLE", title)
                // The session image is taken before the loop, so only the first image reaches the
                // media session; with no images it gets null.
                owner.getOwner().mediaSession.setImage(owner.images.firstOrNull()?.l()?.toString())
                for (image in owner.images) {
                    metadata.k(image)
                }
                // Cleared after copying so the next load does not carry this item's images.
                owner.images.clear()
                infoBuilder.e(metadata)
                infoBuilder.d(owner.androidSubtitleTracks)
                // The builder keeps the old list, so a fresh list is assigned rather than clearing
                // it.
                owner.androidSubtitleTracks = ArrayList()
                val itemBuilder = MediaQueueItem.Builder(infoBuilder.a())
                    .b(true)
                    .setStartTime(playerTime)

                val remoteMediaClient = owner.getRemoteMediaClient()
                // Wrap in a MediaQueueData object.
                val request = MediaLoadRequestData.Builder()
                    .g(
                        MediaQueueData.Builder()
                            .b(
                                mutableListOf(itemBuilder.a())
                            )
                            .c(0)
                            .d(0)
                            .e((playerTime * 1000).toLong())
                            .a()
                    )
                    .a()
                Logger2.verbose("[CCPlayer]", "setMediaItem $request")
                remoteMediaClient.x(request).setResultCallback(LoadMediaCallback(owner))
            } finally {
                // Released even if building or sending the request throws, so later scheduled
                // tasks are not blocked.
                lock.release()
                done2?.release()
            }
        }
    }

}

internal class LoadMediaCallback(val owner: CastPlayer) :
    ResultCallback<MediaChannelResult> {
    override fun onResult(mediaResult: MediaChannelResult) {
        // A destroyed player gets no events; the stack trace is only logged.
        if (ThreadedDispatcher.isDestroyedOf(owner)) {
            val trace = Exception().stackTrace
            Logger2.verbose("[Threading]", "run: destroyed ${trace.joinToString(", ")}")
            return
        }
        // Looked up before the thread check, because the off-thread path needs them to queue the
        // work.
        val permit = ThreadedDispatcher.getPermits(owner)
        val mainHandler = ThreadedDispatcher.getMainHandler(owner)
        // Already on the player's thread: handle the result directly.
        if (Thread.currentThread() == ThreadedDispatcher.getUiThread(owner)) {
            owner.dispatchEvent(PlaybackEvent.LOADEDMETADATA)
            owner.dispatchEvent(PlaybackEvent.CANPLAY)
            owner.attached = false
            owner.progressListener.onLoaded()
            owner.progressListener.onProgressUpdated(
                owner.getRemoteMediaClient().g(),
                owner.getRemoteMediaClient().p()
            )
            return
        }
        // From any other thread the result is re-queued through the executor so it runs serialized
        // on the main handler.
        ThreadedDispatcher.getExecutor(
            ThreadedDispatcher
        ).
        execute(CallbackPoster(permit, mainHandler, null, owner))
    }

    private class CallbackPoster(
        val lock: Semaphore,
        val handler: Handler,
        val done2: Semaphore?,
        val owner: CastPlayer
    ) :
        Runnable {
        override fun run() {
            // Blocks the executor thread until the previous task releases its permit; the posted
            // task releases it when done.
            lock.acquire()
            handler.post(CallbackTask(lock, done2, owner))
        }

        private class CallbackTask(
            val lock: Semaphore,
            val done2: Semaphore?,
            val owner: CastPlayer
        ) :
            Runnable {
            override fun run() {
                try {
                    owner.dispatchEvent(PlaybackEvent.LOADEDMETADATA)
                    owner.dispatchEvent(PlaybackEvent.CANPLAY)
                    owner.attached = false
                    owner.progressListener.onLoaded()
                    owner.progressListener.onProgressUpdated(
                        owner.getRemoteMediaClient().g(),
                        owner.getRemoteMediaClient().p()
                    )
                } finally {
                    lock.release()
                    done2?.release()
                }
            }
        }
    }

}

internal class ReadyNotifier(
    val lock: Semaphore,
    val handler: Handler,
    val done2: Semaphore?,
    val owner: CastPlayer
) :
    Runnable {
    override fun run() {
        lock.acquire()
        handler.post(ReadyTask(lock, done2, owner))
    }

    private class ReadyTask(val lock: Semaphore, val done2: Semaphore?, val owner: CastPlayer) :
        Runnable {
        override fun run() {
            try {
                owner.loading = false
                owner.dispatchEvent(PlaybackEvent.LOADEDMETADATA)
                owner.dispatchEvent(PlaybackEvent.CANPLAY)
                owner.attached = false
                owner.progressListener.onLoaded()
                owner.progressListener.onProgressUpdated(
                    owner.getRemoteMediaClient().g(),
                    owner.getRemoteMediaClient().p()
                )
                // Ready state also suppresses the next seek and re-enables loading, unlike the
                // load callback.
                owner.skipSeek = true
                owner.setSkipLoad(false)
            } finally {
                lock.release()
                done2?.release()
            }
        }
    }

}

internal class SubtitleTrackSelector(
    val lock: Semaphore,
    val handler: Handler,
    val done2: Semaphore?,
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
                done2, kind, owner, lang
            )
        )
    }

    private class SubtitleTrackSelectTask(
        val lock: Semaphore,
        val done2: Semaphore?,
        val kind: String,
        val owner: CastPlayer,
        val lang: String
    ) :
        Runnable {
        override fun run() {
            try {
                val tracktype = if (kind === SubtitleKind.CLOSED_CAPTIONS.stringVal) {
                    MediaTrack.SUBTYPE_CAPTIONS
                } else {
                    MediaTrack.SUBTYPE_SUBTITLES
                }
                var subtitle = owner.getRemoteMediaClient().l()
                    ?.w()?.u()
                    ?.firstOrNull {
                        it.u() == MediaTrack.TYPE_TEXT
                                && it.p() == lang
                                && it.t() == tracktype
                    }
                // Subtitles may also come as text tracks without a subtype.
                if (subtitle == null && tracktype == MediaTrack.SUBTYPE_SUBTITLES) {
                    subtitle = owner.getRemoteMediaClient().l()
                        ?.w()?.u()
                        ?.firstOrNull {
                            it.u() == MediaTrack.TYPE_TEXT
                                    && it.p() == lang
                                    && (it.t() == MediaTrack.SUBTYPE_NONE
                                    || it.t() == MediaTrack.SUBTYPE_UNKNOWN)
                        }
                }
                // Nothing is selected when no track matches or the track has no id.
                subtitle?.o()?.let { owner.selectTrack(MediaTrack.TYPE_TEXT, it) }
            } finally {
                lock.release()
                done2?.release()
            }
        }
    }

}

internal class AudioTrackSelector(
    val lock: Semaphore,
    val handler: Handler,
    val done2: Semaphore?,
    val owner: CastPlayer,
    val lang: String,
    val id: Long
) :
    Runnable {
    override fun run() {
        lock.acquire()
        handler.post(AudioTrackSelectTask(lock, done2, owner, lang, id))
    }

    private class AudioTrackSelectTask(
        val lock: Semaphore,
        val done2: Semaphore?,
        val owner: CastPlayer,
        val lang: String,
        val id: Long
    ) :
        Runnable {
        override fun run() {
            try {
                val currentAudio = owner.getRemoteMediaClient()
                    .l()?.w()?.u()
                // Match order: language and id, then id alone, then language alone; the first
                // non-null wins.
                val audio =
                    currentAudio?.firstOrNull {
                        it.u() == MediaTrack.TYPE_AUDIO
                                && it.p() == lang
                                && it.o() == id
                    }
                        ?: currentAudio?.firstOrNull {
                            it.u() == MediaTrack.TYPE_AUDIO && it.o() == id
                        }
                        ?: currentAudio?.firstOrNull {
                            it.u() == MediaTrack.TYPE_AUDIO && it.p() == lang
                        }
                audio?.o()?.let { owner.selectTrack(MediaTrack.TYPE_AUDIO, it) }
            } finally {
                lock.release()
                done2?.release()
            }
        }
    }

}

internal class PlaybackRateScheduler(
    val lock: Semaphore,
    val handler: Handler,
    val done2: Semaphore?,
    val owner: CastPlayer,
    val rate: Float
) :
    Runnable {
    override fun run() {
        lock.acquire()
        handler.post(PlaybackRateTask(lock, done2, owner, rate))
    }

    private class PlaybackRateTask(
        val lock: Semaphore,
        val done2: Semaphore?,
        val owner: CastPlayer,
        val rate: Float
    ) :
        Runnable {
        override fun run() {
            try {
                // Speed is clamped to 0.5 to 2, e.g. 3 becomes 2 and 0.25 becomes 0.5, both
                // locally and on the receiver.
                owner.setPlaybackSpeedValue(rate.coerceIn(0.5f, 2f))
                owner.getRemoteMediaClient()
                    .M(rate.toDouble().coerceIn(0.5, 2.0))
                    .setResultCallback(ResetPlaybackSpeedCallback(owner))
            } finally {
                lock.release()
                done2?.release()
            }
        }
    }

}

internal class ResetPlaybackSpeedCallback(val owner: CastPlayer) :
    ResultCallback<MediaChannelResult> {
    override fun onResult(mediaResult: MediaChannelResult) {
        // Runs for any result, failed or not, so the pending speed is always reset to -1.
        owner.setPendingPlaybackSpeed(-1.0f)
    }

}

internal class SeekScheduler(
    val lock: Semaphore,
    val handler: Handler,
    val done2: Semaphore?,
    val owner: CastPlayer,
    val time: Double
) :
    Runnable {
    override fun run() {
        lock.acquire()
        handler.post(SeekTask(lock, done2, owner, time))
    }

    private class SeekTask(
        val lock: Semaphore,
        val done2: Semaphore?,
        val owner: CastPlayer,
        val time: Double
    ) :
        Runnable {
        override fun run() {
            try {
                val millis: Long = (time * 1000).toLong()
                // Live streams seek relative to the start of the seekable range.
                val duration = if (owner.getRemoteMediaClient().s()) {
                    // E.g. 30 seconds gives 30000 ms plus the range start in ms.
                    millis + owner.getRemoteMediaClient().f()
                } else {
                    millis
                }
                owner.getRemoteMediaClient().K(
                    i_2.a_2()
                        .d(duration)
                        .a()
                )
            } finally {
                lock.release()
                done2?.release()
            }
        }
    }

}
