/*
 * Checks that the bus's state turns true and false only on fullscreen changes. Events are emitted
 * on the default dispatcher, and each expected value is awaited with first { } inside a 5 s
 * timeout.
 */
package player.bridge

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import player.PlayerEvent

class PlayerEventBusTest {

    @Test
    fun fullscreenStateFollowsOnlyFullscreenEvents() = runBlocking {
        val bus: PlayerEventHandler = PlayerEventBus(Dispatchers.Default)

        withTimeout(5000) {
            bus.emit(PlayerEvent.FullscreenChange(true))
            bus.state.first { it }
            // Other events leave the state as it is.
            bus.emit(PlayerEvent.CastEnded)
            // A state that does not change cannot be awaited, so a fixed 200 ms pause gives the
            // bus time to handle the cast event before the value is read.
            delay(200)
            assertTrue(bus.state.value)
            bus.emit(PlayerEvent.FullscreenChange(false))
            bus.state.first { !it }
        }
        Unit
    }
}
