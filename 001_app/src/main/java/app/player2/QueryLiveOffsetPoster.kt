package app.player2

import android.os.Handler
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import kotlin.jvm.internal.Ref
import java.util.concurrent.Semaphore

/**
 * Wrapper around [QueryLiveOffsetRunnable]
 *
 * Acquires a permit on the lock before posting the runnable to the handler,
 * the posted runnable releases both semaphores
 */
class QueryLiveOffsetPoster(
    private val lock: Semaphore,
    private val handler: Handler,
    private val ref: Ref.LongRef,
    private val exoPlayer: Any,
    private val done: Semaphore,
    private val wrapper: ExoPlayerWrapper,
) : Runnable {
    /**
     * Only lock is acquired here. The runnable gets both and releases both, so a caller
     * blocked on done resumes after ref is written.
     */
    override fun run() {
        lock.acquire()
        handler.post(
            QueryLiveOffsetRunnable(
                ref = ref,
                exoPlayer = exoPlayer,
                done = done,
                lock = lock,
                wrapper = wrapper,
            ),
        )
    }

    private class QueryLiveOffsetRunnable(
        private val ref: Ref.LongRef,
        private val exoPlayer: Any,
        private val done: Semaphore,
        private val lock: Semaphore,
        private val wrapper: ExoPlayerWrapper,
    ) : Runnable {
        override fun run() {
            try {
                val player = exoPlayer as ExoPlayer
                // ref is 0 for non-live items and whenever no target offset is known.
                if (player.isCurrentMediaItemLive) {
                    var offset = player.currentMediaItem?.liveConfiguration?.targetOffsetMs
                        ?: C.TIME_UNSET
                    if (offset == C.TIME_UNSET) {
                        // Fall back to the live configuration of the current timeline window
                        val mediaItemIndex = player.currentMediaItemIndex
                        // getWindow fills the shared wrapper.timelineWindow instead of allocating
                        // a new window.
                        if (mediaItemIndex >= 0 && player.currentTimeline.windowCount > 0) {
                            offset =
                                player.currentTimeline.getWindow(
                                    mediaItemIndex,
                                    wrapper.timelineWindow,
                                ).liveConfiguration?.targetOffsetMs
                                    ?: C.TIME_UNSET
                        }
                    }
                    ref.element = if (offset == C.TIME_UNSET) 0 else offset
                } else {
                    ref.element = 0
                }
            } finally {
                // Both releases are in the finally block, so a waiter wakes even if the cast
                // throws. In that case ref keeps its previous value.
                done.release()
                lock.release()
            }
        }
    }
}
