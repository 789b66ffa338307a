package app.player.bridge

import de.briritra.elderio.lib.model.PianoEvent

/** Receives the player's Piano analytics events. */
interface PianoTracker {
    fun onEvent(event: PianoEvent)
    fun dispose()
}
