package de.briritra.elderio.lib

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaSessionControllerTest {

    private class RecordingPlayer(context: Context) : EldeRioView(context) {
        val payloads = mutableListOf<String>()
        override fun sendPayload(payload: String) {
            payloads += payload
        }
    }

    @Test
    fun notificationButtonsReachThePlayer() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        fun press(title: String) {
            val action = notifications.allNotifications.last().actions.single { it.title.toString() == title }
            action.actionIntent.send()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val player = RecordingPlayer(context)
        player.mediaSession.updateState()
        player.seekTo(4.0)
        player.play()
        player.payloads.clear()

        press("Pause")
        press("Rewind")
        press("Play")

        assertEquals(
            listOf("{type: 'Player.pause'}", "{type: 'Player.seekTo', seconds: 0.0}", "{type: 'Player.play'}"),
            player.payloads
        )
    }
}
