package app.player2

import android.os.Handler
import android.view.View
import java.util.concurrent.Semaphore

/**
 * The calling thread waits for a permit before posting.
 */
private class AcquireAndPost(
	private val permit: Semaphore,
	private val handler: Handler,
	private val done: Semaphore,
	private val host: ExoPlayerWrapper,
	private val enabled: Boolean,
) : Runnable {
	override fun run() {
		// Blocks until a permit is free; the posted task is handed that permit.
		permit.acquire()
		handler.post(SubtitleViewTask(permit, done, host, enabled))
	}
}

/** Shows or hides the player view's subtitles on the UI thread, then hands back both permits. */
private class SubtitleViewTask(
	private val permit: Semaphore,
	private val done: Semaphore,
	private val host: ExoPlayerWrapper,
	private val enabled: Boolean,
) : Runnable {
	override fun run() {
		try {
			host.playerView?.subtitleView?.visibility = if (enabled) View.VISIBLE else View.GONE
		} finally {
			permit.release()
			done.release()
		}
	}
}
