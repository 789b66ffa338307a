package app.player2

import android.os.Handler
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.Semaphore

/**
 * Wrapper around [SetPlaybackSpeedRunnable]
 *
 * Acquires a permit on the semaphore before posting the runnable to the handler,
 * the posted runnable releases it again
 */
class SetPlaybackSpeedPoster(
    private val semaphore: Semaphore,
    private val handler: Handler,
    private val exoPlayer: Any,
    private val speed: Float,
) : Runnable {
    /**
     * Blocks until a permit is free, and holds it until the speed has been applied on the
     * handler's thread.
     */
    override fun run() {
        semaphore.acquire()
        handler.post(
            SetPlaybackSpeedRunnable(
                exoPlayer = exoPlayer, semaphore = semaphore, speed = speed,
            ),
        )
    }

    private class SetPlaybackSpeedRunnable(
        private val exoPlayer: Any,
        private val semaphore: Semaphore,
        private val speed: Float,
    ) : Runnable {
        override fun run() {
            try {
                val player = exoPlayer as ExoPlayer
                // The one-argument constructor keeps pitch at 1.0. A non-positive speed makes it
                // throw, and the permit is still released.
                player.playbackParameters = PlaybackParameters(speed)
            } finally {
                semaphore.release()
            }
        }
    }
}
