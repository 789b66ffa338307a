package app.player2

import android.os.Handler
import java.util.concurrent.Semaphore

/**
 * The calling thread waits for a permit before posting.
 */
private class AcquireAndPost(
	private val permit: Semaphore,
	private val handler: Handler,
	private val done: Semaphore,
	private val host: ExoWrapper,
	private val enabled: Boolean,
) : Runnable {
	override fun run() {
		// Blocks until a permit is free; the posted task is handed that permit.
		permit.acquire()
		handler.post(SubtitleViewTask(permit, done, host, enabled))
	}
}
