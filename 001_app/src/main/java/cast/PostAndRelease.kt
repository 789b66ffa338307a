/*
 * Takes a semaphore permit on the calling thread, then posts a task to the handler's thread. That
 * task detaches the player's progress listener from its remote media client, then returns the
 * permit and signals the optional done semaphore.
 */
package cast

import android.os.Handler
import java.util.concurrent.Semaphore

class PostAndRelease(
    private val semaphore: Semaphore,
    private val handler: Handler,
    private val done: Semaphore?,
    private val player: CastPlayer,
) : Runnable {
    override fun run() {
        // The permit stays taken until the posted task has run on the handler's thread.
        semaphore.acquire()
        handler.post(ReleaseAfterRun(semaphore, done, player))
    }

    class ReleaseAfterRun(
        private val semaphore: Semaphore,
        private val done: Semaphore?,
        private val player: CastPlayer
    ) : Runnable {
        override fun run() {
            try {
                player.remoteMediaClient.unregisterCallback(player.progressListener)
                player.remoteMediaClient.removeProgressListener(player.progressListener)
            } finally {
                semaphore.release()
                done?.release()
            }
        }
    }
}
