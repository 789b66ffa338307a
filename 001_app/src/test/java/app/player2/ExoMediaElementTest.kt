/*
 * Checks that ExoMediaElement, given a MediaCollection decoded from JSON, hands the main stream's
 * URL to a Media3 player. The player sits in a PlayerView at child index 0 and must be set to play
 * when ready. The element must also report loading, then view setup, to its event handler. The
 * assertions run after one main-looper idle, so work that setConfig posted has run.
 */
package app.player2

import android.os.Looper
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import de.briritra.elderio.lib.EldeRioEventType
import de.briritra.elderio.lib.model.MediaCollection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExoMediaElementTest {

    @Test
    fun theStreamOfTheMediaCollectionIsPreparedAndStartedInMedia3() {
        val element = ExoMediaElement(ApplicationProvider.getApplicationContext())
        val events = mutableListOf<EldeRioEventType>()
        // The handler keeps only each event's type, in the order of arrival.
        element.playerEventHandler = de.briritra.elderio.lib.EldeRioEventHandler2 { events += it.type }
        // The collection holds one main stream with a single HLS media; its meta block is decoded
        // but never asserted.
        val collection = MediaCollection.decodeFromString(
            """{"streams": [{"kind": "main", "media": [{"url": "http://localhost/video/master.m3u8",
                "mimeType": "application/vnd.apple.mpegurl", "audios": [{"kind": "standard", "languageCode": "deu"}]}]}],
                "meta": {"title": "Tagesschau", "images": [{"kind": "poster", "url": "http://localhost/image.jpg"}]}}"""
        )

        element.setConfig(null, collection)
        shadowOf(Looper.getMainLooper()).idle()

        val player = (element.getChildAt(0) as PlayerView).player!!
        assertEquals("http://localhost/video/master.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)
        // take(2) checks only the first two events, so any later events may vary.
        assertEquals(listOf(EldeRioEventType.PLAYER_LOADING, EldeRioEventType.SETUP_VIEW_COMPLETE), events.take(2))
    }
}
