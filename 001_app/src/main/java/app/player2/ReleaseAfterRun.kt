/*
 * Calls releasePlayerStatic on the handler's thread. It then returns the permit to the semaphore
 * and, if one is given, to the optional second semaphore, even when the release throws.
 */
package app.player2

import java.util.concurrent.Semaphore

class ReleaseAfterRun(
    private val semaphore: Semaphore,
    private val other: Semaphore?,
    private val exoWrapper: ExoPlayerWrapper
) : Runnable {
    override fun run() {
        try {
            releasePlayerStatic(exoWrapper)
        } finally {
            semaphore.release()
            other?.release()
        }
    }
}
