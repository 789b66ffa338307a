/*
 * Attaches a player to a PlayerHost for a bare lifecycle owner and switches remote playback on and
 * then off. The test checks that these reach the event handler as a cast start carrying the device
 * name, followed by a cast end. The handler only records emitted events: its flow is empty, and
 * playingState throws if it is called.
 */
package player.bridge

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import foreground.ActiveActivityProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import player.PlayerEvent

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayerHostCastTest {

    @Test
    fun playbackMovingToACastDeviceAndBackReachesTheAppsPlayerEvents() {
        val events = mutableListOf<PlayerEvent>()
        val handler = object : PlayerEventHandler {
            override fun emit(event: PlayerEvent) {
                events += event
            }
            override fun eventFlow() = emptyFlow<PlayerEvent>()
            override fun playingState() = throw UnsupportedOperationException()
        }
        val host = PlayerHost(object : ActiveActivityProvider {
            override fun activeActivities() = emptyFlow<android.app.Activity?>()
        }, handler, ApplicationProvider.getApplicationContext(), Dispatchers.Unconfined)
        val owner = object : LifecycleOwner {
            // createUnsafe leaves out LifecycleRegistry's main-thread check.
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }

        val player = host.attachPlayer(owner)
        player.setRemotePlayback(true, "Living room")
        player.setRemotePlayback(false, null)

        assertEquals(listOf(PlayerEvent.CastStarted("Living room"), PlayerEvent.CastEnded), events)
    }
}
