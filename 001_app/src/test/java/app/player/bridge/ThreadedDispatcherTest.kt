/*
 * Tests ThreadedDispatcher through a small subclass bound to the main looper's thread. It checks
 * that queued work and onDestroy run on that thread, that events sent before destroy reach the
 * listener in order, and that an event sent after destroy is dropped. waitFor idles the main
 * looper while it polls, so that posted work gets to run.
 */
package app.player.bridge

import android.os.Looper
import cast.CaptionTrack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThreadedDispatcherTest {

    /**
     * The player methods return fixed values. Only onDestroy and later record anything: the thread
     * they ran on.
     */
    private class Element(listener: EventListener) : ThreadedDispatcher(Looper.getMainLooper().thread, listener) {
        var destroyedOn: Thread? = null
        var ranOn: Thread? = null
        override fun onDestroy(forReconfigure: Boolean) { destroyedOn = Thread.currentThread() }
        /**
         * runOnUIThreadLater posts the block, so ranOn stays null until the looper runs it.
         */
        fun later() = runOnUIThreadLater { ranOn = Thread.currentThread() }
        override fun getCurrentPosition() = 0.0
        override fun getDuration() = 0.0
        override fun getPlaybackSpeed() = 1f
        override fun setPlaybackSpeed(speed: Float) {}
        override fun isPlaying() = false
        override fun getControllerName() = "test"
        override fun seekTo(seconds: Double) {}
        override fun play() {}
        override fun pause() {}
        override fun load() {}
        override fun dispose() {}
    }

    private fun waitFor(done: () -> Boolean) {
        // The 5 s limit ends the wait without failing, and the assertions after it then report the
        // failure.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun runsQueuedWorkOnUiThreadAndDropsEventsAfterDestroy() {
        val events = mutableListOf<String>()
        val element = Element { name, value -> events += "$name $value" }
        // Per the expected list, PLAY reaches the listener as 'play' with a null value, and the
        // caption event as 'ccDvr' with the given string.
        element.sendEvent(PlaybackEvent.PLAY)
        element.dispatchEvent(CaptionTrack.DVR, "{rel: 1.0}")
        element.later()
        waitFor { element.ranOn != null }
        element.destroy(false)
        waitFor { element.destroyedOn != null }
        // Sent after destroy, so it must not appear in events.
        element.sendEvent(PlaybackEvent.PAUSE)

        assertSame(Looper.getMainLooper().thread, element.ranOn)
        assertSame(Looper.getMainLooper().thread, element.destroyedOn)
        assertEquals(listOf("'play' null", "'ccDvr' {rel: 1.0}"), events)
    }
}
