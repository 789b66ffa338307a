/*
 * Runs on the handler's thread and stores the player's buffered position in seconds in the shared
 * ref. The finally block releases both semaphores even if the cast or read throws.
 */
package app.player2

import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref

class BufferedPositionTask(
    private val result: Ref.DoubleRef,
    private val playerObject: Any,
    private val first: Semaphore,
    private val second: Semaphore
) : Runnable {
    override fun run() {
        try {
            // Milliseconds become seconds, so 2500 ms gives 2.5.
            result.element = (playerObject as ExoPlayer).bufferedPosition / 1000.0
        } finally {
            first.release()
            second.release()
        }
    }
}
