package cast

import android.os.Handler
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import de.briritra.elderio.lib.Logger
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref
import app.player.bridge.PlaybackEvent
import app.player.bridge.ThreadedDispatcher

class CastPlayer internal constructor() : ThreadedDispatcher() {
    private lateinit var remoteMediaClient: RemoteMediaClient

    private var isLoading = false

    // Each task waits for the shared semaphore, runs its work on the handler's thread and frees it again.
    private class ResetRunnable(
        private val semaphore: Semaphore,
        private val handler: Handler,
        private val doneSemaphore: Semaphore?,
        private val owner: CastPlayer
    ) : Runnable {
        override fun run() {
            // Taken on the calling thread before posting and given back only after the posted work
            // finishes. With a single permit, posted tasks never overlap and the caller waits for
            // the one before.
            semaphore.acquire()
            handler.post(Runnable {
                try {
                    owner.remoteMediaClient.A()
                } finally {
                    semaphore.release()
                    doneSemaphore?.release()
                }
            })
        }
    }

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
                    owner.remoteMediaClient.y()
                } finally {
                    semaphore.release()
                    doneSemaphore?.release()
                }
            })
        }
    }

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
                    owner.remoteMediaClient.E(listener)
                    // The interval is in milliseconds, so progress callbacks arrive about twice a
                    // second.
                    owner.remoteMediaClient.addProgressListener(listener, 500L)
                } finally {
                    semaphore.release()
                    doneSemaphore?.release()
                }
            })
        }
    }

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
                // The caller waits on doneSemaphore and then reads holder.element, so the value
                // must be stored before that release.
                try {
                    val status = value as RemoteMediaClient
                    holder.element = status.v()
                } finally {
                    doneSemaphore.release()
                    semaphore.release()
                }
            })
        }
    }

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
                    val streamSpeed = status.l()
                    // Stores -1f when l() or x() yields null.
                    holder.element = streamSpeed?.x()?.toFloat() ?: -1f
                } finally {
                    doneSemaphore.release()
                    semaphore.release()
                }
            })
        }
    }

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
                    // Stays -1.0 when q() is false, so callers can tell "no value" from a real
                    // zero.
                    var duration = -1.0

                    if (owner.remoteMediaClient.q()) {
                        var durationMilliseconds: Long
                        if (owner.remoteMediaClient.s()) {
                            durationMilliseconds = owner.remoteMediaClient.e() - owner.remoteMediaClient.f()
                            // Live streams fall back to the last known non-zero window length
                            if (durationMilliseconds == 0L && owner.cachedDuration != 0L) {
                                durationMilliseconds = owner.cachedDuration
                            } else if (durationMilliseconds != 0L) {
                                owner.cachedDuration = durationMilliseconds
                            }
                        } else {
                            durationMilliseconds = status.p()
                        }
                        // Milliseconds to seconds, e.g. e()=7200000 and f()=0 give 7200.0, and
                        // p()=95500 gives 95.5.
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

                    if (owner.remoteMediaClient.q()) {
                        var positionMilliseconds = status.g()
                        if (owner.remoteMediaClient.s()) {
                            // Shifts the position by f(), the same origin the live duration uses.
                            // For example, g()=125000 and f()=5000 give 120.0 seconds.
                            positionMilliseconds -= owner.remoteMediaClient.f()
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

                    // A volume this player has just requested is returned before the receiver
                    // reports it back.
                    val cachedVolume = owner.sessionListener.pendingVolume
                    if (cachedVolume != null) {
                        volume = cachedVolume
                        Logger.verbose("[CCPlayer]", "get (cached) cast volume " + volume)
                    } else {
                        // Falls back to 0.0 when c() or its s() is null.
                        volume = status.c()?.s() ?: 0.0
                        Logger.verbose("[CCPlayer]", "get cast volume " + volume)
                    }

                    holder.element = volume
                } finally {
                    doneSemaphore.release()
                    semaphore.release()
                }
            })
        }
    }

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
                    owner.remoteMediaClient.S(owner.progressListener)
                    owner.remoteMediaClient.G(owner.progressListener)

                    owner.sessionManager.c()?.u(owner.sessionListener)
                } finally {
                    semaphore.release()
                    doneSemaphore?.release()
                }
            })
        }
    }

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
                    owner.selectTrack(1, null)
                } finally {
                    semaphore.release()
                    doneSemaphore?.release()
                }
            })
        }
    }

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
                    owner.sessionManager.c()?.p(listener)
                } finally {
                    semaphore.release()
                    doneSemaphore?.release()
                }
            })
        }
    }

    private var isAttached = false
    private val progressListener = CastStatusListener()
    private lateinit var sessionManager: SessionManager
    private val sessionListener = VolumeListener()

    /**
     * Zero means no window length is known yet.
     */
    private var cachedDuration = 0L

    private inner class VolumeListener : D0.c_2.d_2() {
        var lastVolume: Double? = null
            private set

        // Set while this player itself changes the volume, so the next update is not treated as external
        var pendingVolume: Double? = null

        /**
         * Only the first changed value after a local change is suppressed. An unchanged value
         * returns early and leaves pendingVolume set.
         */
        override fun onVolumeChanged() {
            val sessionRemoteMediaClient = sessionManager.c()
            val volume = sessionRemoteMediaClient?.s()
            if (volume == lastVolume) return
            lastVolume = volume
            Logger.info("[CCPlayer]", "volume status update " + volume)

            if (volume != null && pendingVolume == null) {
                Logger.info("[CCPlayer]", "probably external, dispatch volume update")
                // The device reports 0.0 to 1.0, and the dispatch uses 0 to 100, so 0.35 becomes
                // 35.0.
                owner.requestVolume((volume * 100).toFloat(), this@CastPlayer)
            }

            // Cleared on every changed update, so later changes count as external again.
            pendingVolume = null
        }
    }

    inner class CastStatusListener() : RemoteMediaClient.Callback(), RemoteMediaClient.ProgressListener {
        /**
         * Starting at -1 makes the first real update fire both PROGRESS and DURATIONCHANGE.
         */
        private var lastDuration = -1L
        private var lastPosition = -1L

        override fun onProgressUpdated(pos: Long, dur: Long) {
            // While isAttached is true, progress and status callbacks are dropped entirely.
            if (isAttached) {
                Logger.debug("[CCPlayer]", "skipped progress update during media load request")
                return
            }

            if (pos > 0 && !isLoading) {
                isLoading = true

                dispatchEvent(CaptionTrack.FIRST_FRAME)
            }

            if (pos != lastPosition) {
                lastPosition = pos
                dispatchEvent(PlaybackEvent.PROGRESS)
            }

            if (dur != lastDuration) {
                lastDuration = dur
                dispatchEvent(PlaybackEvent.DURATIONCHANGE)
            }
        }

        override fun c() {
            reportTracks()
        }

        override fun onMediaError(err: MediaError) {
        }

        override fun g() {
            if (isAttached) {
                Logger.debug("[CCPlayer]", "skipped playback status update during media load request")
                return
            }
            var state = remoteMediaClient.l()
            // A null status is treated as state 0, which matches no branch below, but it still
            // closes any open buffering span.
            var playerState = state?.y() ?: 0

            // 4 is the buffering state, so any other state ends an open buffering span first. This
            // keeps each BUFFERSTART paired with one BUFFEREND.
            if (playerState != 4) {
                if (buffering) {
                    dispatchEvent(PlaybackEvent.BUFFEREND)
                    buffering = false
                }
            }

            when (playerState) {
                MediaStatus.PLAYER_STATE_PLAYING -> dispatchEvent(PlaybackEvent.PLAY)
                MediaStatus.PLAYER_STATE_PAUSED -> {
                    dispatchEvent(PlaybackEvent.PAUSE)
                }
                MediaStatus.PLAYER_STATE_BUFFERING -> if (!buffering) {
                    dispatchEvent(PlaybackEvent.BUFFERSTART)
                    buffering = true
                }
                MediaStatus.PLAYER_STATE_IDLE ->
                    if (wasPlaying) {
                        dispatchEvent(PlaybackEvent.ENDED)
                    }
            }

            // Updated after the when, so the IDLE check above always compares against the previous
            // status.
            wasPlaying = playerState == MediaStatus.PLAYER_STATE_PLAYING

            reportTracks()

            if (remoteMediaClient.s()) {
                val pos = remoteMediaClient.f()
                val dur = remoteMediaClient.e()
                // For example, e()=3600000 and f()=600000 give rel 3000.0, with both time fields
                // set to the current wall-clock milliseconds.
                if (dur > 0)
                    dispatchEvent(CaptionTrack.DVR, "{" +
                            "rel: " + (dur - pos) / 1e3 +
                            ", real: " + System.currentTimeMillis() +
                            ", at: " + System.currentTimeMillis() +
                            "}")
            }
        }

        private var buffering: Boolean = false
        private var wasPlaying: Boolean = false

        init {
            buffering = false
            wasPlaying = false
        }
    }
}
