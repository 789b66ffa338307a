/*
 * Takes a semaphore permit on the calling thread, then posts a StatusFetchTask to the handler. The
 * task gets the holder, the payload cast to SessionManager, and both semaphores.
 */
package cast

import android.os.Handler
import java.util.concurrent.Semaphore
import com.google.android.gms.cast.framework.SessionManager
import kotlin.jvm.internal.Ref

class PostWithSemaphore(
    private val semaphore: Semaphore,
    private val handler: Handler,
    private val holder: Ref.ObjectRef<Any?>,
    private val payload: Any?,
    private val done: Semaphore,
) : Runnable {
    override fun run() {
        semaphore.acquire()
        handler.post(StatusFetchTask(holder, payload as SessionManager, done, semaphore))
    }
}
