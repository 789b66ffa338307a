/*
 * Takes a permit from the first semaphore, then posts an IsPlayingTask so the playing flag is read
 * on the handler's thread.
 */
package app.player2

import android.os.Handler
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref

class IsPlayingGetter(
    private val semaphore: Semaphore,
    private val handler: Handler,
    private val result: Ref.BooleanRef,
    private val playerObject: Any,
    private val other: Semaphore
) : Runnable {
    override fun run() {
        semaphore.acquire()
        handler.post(IsPlayingTask(result, playerObject, other, semaphore))
    }
}
