/*
 * Takes a permit from the first semaphore on the calling thread, then posts a BufferedPositionTask
 * to the handler, which reads the position and frees both permits.
 */
package app.player2

import android.os.Handler
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref

class BufferedPositionGetter(
    private val semaphore: Semaphore,
    private val handler: Handler,
    private val result: Ref.DoubleRef,
    private val playerObject: Any,
    private val other: Semaphore
) : Runnable {
    override fun run() {
        semaphore.acquire()
        handler.post(BufferedPositionTask(result, playerObject, other, semaphore))
    }
}
