package app.player2

import android.os.Handler
import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.Semaphore

/**
 * Wrapper around [ResetVideoSizeLimitRunnable]
 *
 * Acquires a permit on the semaphore before posting the runnable to the handler,
 * the posted runnable releases it again
 */
class ResetVideoSizeLimitPoster(
    private val semaphore: Semaphore,
    private val handler: Handler,
    private val exoPlayer: Any,
) : Runnable {
    /**
     * Blocks until a permit is free, and holds it until the limits are reset on the handler's
     * thread.
     */
    override fun run() {
        semaphore.acquire()
        handler.post(
            ResetVideoSizeLimitRunnable(
                exoPlayer = exoPlayer, semaphore = semaphore,
            ),
        )
    }

    private class ResetVideoSizeLimitRunnable(
        private val exoPlayer: Any,
        private val semaphore: Semaphore,
    ) : Runnable {
        override fun run() {
            try {
                val player = exoPlayer as ExoPlayer
                // Removes both the minimum and the maximum video size limits, while buildUpon
                // keeps the other track selection parameters.
                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                    .setMinVideoSize(0, 0).clearVideoSizeConstraints().build()
            } finally {
                semaphore.release()
            }
        }
    }
}
