package de.briritra.elderio.lib

/** Receives the player's events, see [EldeRioView.playerEventHandler]. */
fun interface EldeRioEventHandler2 {
    fun onEvent(event: EldeRioEvent)
}
