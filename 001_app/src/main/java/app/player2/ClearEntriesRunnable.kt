package app.player2

import java.util.concurrent.Semaphore

/**
 * Wrapper around clear Entries
 *
 * This is a fully running runnable
 */
class ClearEntriesRunnable(private val semaphore: Semaphore, private val wrapper: ExoPlayerWrapper) : Runnable {
    override fun run() {
        // Runs on the calling thread and waits for the permit, like PutEntryRunnable.
        semaphore.acquire()
        try {
            wrapper.imageUrls.clear()
        } finally {
            semaphore.release()
        }
    }

}
