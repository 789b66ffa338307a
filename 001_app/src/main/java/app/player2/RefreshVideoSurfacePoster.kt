package app.player2

import android.os.Handler
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.Semaphore

/**
 * Wrapper around [RefreshVideoSurfaceRunnable]
 *
 * Acquires a permit on the semaphore before posting the runnable to the handler,
 * the posted runnable releases it again
 */
class RefreshVideoSurfacePoster(
    private val semaphore: Semaphore,
    private val handler: Handler,
    private val exoPlayer: Any,
    private val wrapper: ExoPlayerWrapper,
) : Runnable {
    /**
     * Blocks until a permit is free. The posted runnable reads the surface when it runs, not when
     * it is posted.
     */
    override fun run() {
        semaphore.acquire()
        handler.post(
            RefreshVideoSurfaceRunnable(
                exoPlayer = exoPlayer, semaphore = semaphore, wrapper = wrapper,
            ),
        )
    }

    private class RefreshVideoSurfaceRunnable(
        private val exoPlayer: Any,
        private val semaphore: Semaphore,
        private val wrapper: ExoPlayerWrapper,
    ) : Runnable {
        override fun run() {
            try {
                val player = exoPlayer as ExoPlayer
                // Without this command neither surface call is made, and the permit is still
                // released.
                if (player.isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)) {
                    // Without a current surface the player's surface is cleared
                    val surface = wrapper.host.currentVideoSurface
                    if (surface == null) {
                        player.clearVideoSurface()
                    } else {
                        player.setVideoSurface(surface)
                    }
                }
            } finally {
                semaphore.release()
            }
        }
    }
}
