package app.player2

import java.util.concurrent.Semaphore

/**
 * Wrapper around put Entry
 *
 * This is a fully running runnable
 */
class PutEntryRunnable(
    private val semaphore: Semaphore,
    private val wrapper: ExoPlayerWrapper,
    private val key: Int,
    private val value: String,
) : Runnable {
    override fun run() {
        // Runs on the calling thread. The permit keeps this write from overlapping work holding
        // the same semaphore, and an existing key is overwritten.
        semaphore.acquire()
        try {
            wrapper.imageUrls[key] = value
        } finally {
            semaphore.release()
        }
    }
}
