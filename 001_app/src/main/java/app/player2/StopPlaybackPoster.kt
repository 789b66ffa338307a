/*
 * Stops playback on the handler's thread while keeping the position. run takes a permit and posts
 * the inner runnable, which marks the wrapper stopped, saves the position, stops the player and
 * returns the permit in finally.
 */
package app.player2

import android.os.Handler
import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.Semaphore

/**
 * Wrapper around [StopPlaybackRunnable]
 *
 * Acquires a permit on the semaphore before posting the runnable to the handler,
 * the posted runnable releases it again
 */
class StopPlaybackPoster(
    private val semaphore: Semaphore,
    private val handler: Handler,
    private val exoPlayer: Any,
    private val wrapper: ExoPlayerWrapper,
) : Runnable {
    override fun run() {
        semaphore.acquire()
        handler.post(
            StopPlaybackRunnable(
                exoPlayer = exoPlayer,
                semaphore = semaphore,
                wrapper = wrapper,
            ),
        )
    }

    private class StopPlaybackRunnable(
        private val exoPlayer: Any,
        private val semaphore: Semaphore,
        private val wrapper: ExoPlayerWrapper,
    ) : Runnable {
        override fun run() {
            try {
                val player = exoPlayer as ExoPlayer
                wrapper.stopped = true
                // Read before stop() so the position at the moment of stopping is kept in
                // pendingSeekMs.
                wrapper.pendingSeekMs = player.currentPosition
                player.stop()
            } finally {
                semaphore.release()
            }
        }
    }
}
