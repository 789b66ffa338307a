/*
 * MainActivity is opened with a VIEW intent for a video link. The test waits for the media
 * notification and then fires its action PendingIntents by title, checking the Media3 player's
 * play flag and position after each one. The main looper is idled after every action so the player
 * can take it.
 */
package de.briritra.elderio.lib

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.media3.ui.PlayerView
import app.player4.VideoPlayerFragment
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The media notification of the video page's player: its buttons reach the Media3 player that plays the stream. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class MediaSessionControllerTest : BackendTestBase() {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun notificationButtonsReachThePlayer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dalletec.de/video/folge/tiefsee-1"))).setup().get()
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        // This polls for up to 10 s of real time, idling the looper and sleeping so that
        // background threads can answer. If the deadline passes, the test goes on and fails at the
        // lookups below.
        val deadline = System.currentTimeMillis() + 10_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        idle()
        // The first child of the view that VideoPlayerFragment.player() returns is the PlayerView;
        // its player must be set.
        val media3 = (VideoPlayerFragment.player().getChildAt(0) as PlayerView).player!!
        fun press(title: String) {
            // The latest notification is used; single() fails if no action, or more than one,
            // carries that title.
            notifications.allNotifications.last().actions.single { it.title.toString() == title }.actionIntent.send()
            idle()
        }

        assertTrue(media3.playWhenReady)
        press("Pause")
        assertFalse(media3.playWhenReady)
        media3.seekTo(0) // Robolectric's audio output may have played the whole tone already
        idle()
        // With playback paused and the position at 0, the position stays put until the seek
        // action.
        val paused = media3.currentPosition
        press("Vorspulen")
        // "Vorspulen" must move the position by exactly 10 000 ms, for example from 0 to 10 000.
        assertEquals(paused + 10_000, media3.currentPosition)
        press("Abspielen")
        assertTrue(media3.playWhenReady)
    }
}
