/*
 * Reads the player's duration in seconds on the handler's thread into the shared ref and always
 * releases both semaphores.
 */
package app.player2

import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref

class DurationTask(
    private val result: Ref.DoubleRef,
    private val playerObject: Any,
    private val first: Semaphore,
    private val second: Semaphore,
    private val exoWrapper: ExoPlayerWrapper
) : Runnable {
    override fun run() {
        try {
            val player = playerObject as ExoPlayer
            // -1.0 marks an unknown duration.
            result.element = if (player.duration == C.TIME_UNSET) {
                -1.0
            } else {
                (if (player.isCurrentMediaItemLive) {
                    // Live items subtract getLiveTargetOffsetMs, so 120000 - 20000 gives 100.0 s.
                    player.duration - getLiveTargetOffsetMs(exoWrapper)
                } else {
                    player.duration
                }) / 1000.0
            }
        } finally {
            first.release()
            second.release()
        }
    }
}
