package de.briritra.elderio.lib

import android.content.Context
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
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
        val player = RecordingPlayer(context)
        val receiver = (player.mediaSession as MediaSessionController).MediaControlReceiver()
        player.seekTo(4.0)
        player.payloads.clear()

        receiver.createPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE).send()
        receiver.createPendingIntent(context, PlaybackStateCompat.ACTION_REWIND).send()
        receiver.createPendingIntent(context, PlaybackStateCompat.ACTION_PLAY).send()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf("{type: 'Player.pause'}", "{type: 'Player.seekTo', seconds: 0.0}", "{type: 'Player.play'}"),
            player.payloads
        )
    }
}
