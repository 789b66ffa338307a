/*
 * Computes the current playback position in seconds on the handler's thread, writes it to the
 * shared ref and releases both semaphores in the finally block.
 */
package app.player2

import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref

class CurrentPositionTask(
    private val result: Ref.DoubleRef,
    private val playerObject: Any,
    private val first: Semaphore,
    private val second: Semaphore,
    private val exoWrapper: ExoPlayerWrapper
) : Runnable {
    override fun run() {
        try {
            val player = playerObject as ExoPlayer
            // On a live timeline, -1 marks a current item that is not live.
            result.element = if (exoWrapper.host.isLiveTimeline()) {
                if (!player.isCurrentMediaItemLive) {
                    -1.0
                } else {
                    // For a live item, the result is the duration minus how far the live offset
                    // exceeds getLiveOffsetMs, floored at 0.
                    val liveOffset = player.currentLiveOffset
                    // When the player reports no live offset, the result is instead
                    // currentPosition plus getLiveOffsetMs.
                    if (liveOffset != C.TIME_UNSET) {
                        // For example, duration 60000, live offset 15000 and getLiveOffsetMs 10000
                        // give 60000 - 5000 = 55000 ms, which is 55.0 s.
                        val durationMs = player.duration - (liveOffset - getLiveOffsetMs(exoWrapper))
                        maxOf(0.0, durationMs.toDouble() / 1000)
                    } else {
                        (player.currentPosition + getLiveOffsetMs(exoWrapper)) / 1000.0
                    }
                }
            } else {
                // Off a live timeline, negative positions are clamped to 0 before conversion.
                maxOf(0.0, player.currentPosition.toDouble()) / 1000.0
            }
        } finally {
            first.release()
            second.release()
        }
    }
}
