/*
 * Takes a permit from the first semaphore, then posts a PlaybackSpeedTask so the speed is read on
 * the handler's thread.
 */
package app.player2

import android.os.Handler
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref

class PlaybackSpeedGetter(
    private val semaphore: Semaphore,
    private val handler: Handler,
    private val result: Ref.DoubleRef,
    private val playerObject: Any,
    private val other: Semaphore
) : Runnable {
    override fun run() {
        semaphore.acquire()
        handler.post(PlaybackSpeedTask(result, playerObject, other, semaphore))
    }
}
