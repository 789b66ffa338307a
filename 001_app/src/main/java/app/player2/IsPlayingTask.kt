/*
 * Copies the player's isPlaying flag into the shared ref on the handler's thread. The finally
 * block releases both semaphores even if the cast fails.
 */
package app.player2

import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref

class IsPlayingTask(
    private val result: Ref.BooleanRef,
    private val playerObject: Any,
    private val first: Semaphore,
    private val second: Semaphore
) : Runnable {
    override fun run() {
        try {
            result.element = (playerObject as ExoPlayer).isPlaying
        } finally {
            first.release()
            second.release()
        }
    }
}
