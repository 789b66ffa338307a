package cast

import android.os.Handler
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.U_2

class PostWithSemaphore(
    private val semaphore: Semaphore,
    private val handler: Handler,
    private val holder: U_2,
    private val payload: Any?,
    private val done: Semaphore,
) : Runnable {
    override fun run() {
        // acquire() blocks this thread until a permit is free and may throw InterruptedException.
        semaphore.acquire()
        handler.post(StatusFetchTask(holder, payload, done, semaphore))
    }
}
