/*
 * Blocks until the first semaphore yields a permit, then posts a CurrentPositionTask carrying the
 * wrapper, so the position is computed on the handler's thread.
 */
package app.player2

import android.os.Handler
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref

class CurrentPositionGetter(
    private val semaphore: Semaphore,
    private val handler: Handler,
    private val result: Ref.DoubleRef,
    private val playerObject: Any,
    private val other: Semaphore,
    private val exoWrapper: ExoPlayerWrapper
) : Runnable {
    override fun run() {
        semaphore.acquire()
        handler.post(CurrentPositionTask(result, playerObject, other, semaphore, exoWrapper))
    }
}
