package app.player2

import android.os.Handler
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import kotlin.jvm.internal.Ref
import java.util.concurrent.Semaphore

/**
 * Wrapper around [QueryLiveOffsetSimpleRunnable]
 *
 * Acquires a permit on the lock before posting the runnable to the handler,
 * the posted runnable releases both semaphores
 */
class QueryLiveOffsetSimplePoster(
    private val lock: Semaphore,
    private val handler: Handler,
    private val ref: Ref.LongRef,
    private val exoPlayer: Any,
    private val done: Semaphore,
) : Runnable {
    /**
     * Only lock is acquired here. The runnable releases both, so a caller blocked on
     * done resumes once ref is set.
     */
    override fun run() {
        lock.acquire()
        handler.post(
            QueryLiveOffsetSimpleRunnable(
                ref = ref,
                exoPlayer = exoPlayer,
                done = done,
                lock = lock,
            ),
        )
    }

    private class QueryLiveOffsetSimpleRunnable(
        private val ref: Ref.LongRef,
        private val exoPlayer: Any,
        private val done: Semaphore,
        private val lock: Semaphore,
    ) : Runnable {
        override fun run() {
            try {
                val player = exoPlayer as ExoPlayer
                if (player.isCurrentMediaItemLive) {
                    // Unlike QueryLiveOffsetPoster, there is no fallback to the timeline window.
                    // An unset target offset yields 0.
                    val offset = player.currentMediaItem?.liveConfiguration?.targetOffsetMs
                        ?: C.TIME_UNSET
                    ref.element = if (offset == C.TIME_UNSET) 0 else offset
                } else {
                    ref.element = 0
                }
            } finally {
                // Released in finally, so a waiter wakes even if the cast throws, with ref
                // unchanged.
                done.release()
                lock.release()
            }
        }
    }
}
