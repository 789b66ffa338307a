package app.player2

import android.os.Handler
import java.util.concurrent.Semaphore

class SemaphorePost(
    private val semaphore: Semaphore,
    private val handler: Handler,
    private val other: Semaphore?,
    private val exoWrapper: ExoPlayerWrapper
) : Runnable {
    override fun run() {
        // The posted task releases the semaphore once it has run
        semaphore.acquire()
        handler.post(ReleaseAfterRun(semaphore, other, exoWrapper))
    }
}
