/*
 * Stores the player's playback speed as a Double in the shared ref on the handler's thread. The
 * finally block releases both semaphores even if the read throws.
 */
package app.player2

import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref

class PlaybackSpeedTask(
    private val result: Ref.DoubleRef,
    private val playerObject: Any,
    private val first: Semaphore,
    private val second: Semaphore
) : Runnable {
    override fun run() {
        try {
            result.element = (playerObject as ExoPlayer).playbackParameters.speed.toDouble()
        } finally {
            first.release()
            second.release()
        }
    }
}
