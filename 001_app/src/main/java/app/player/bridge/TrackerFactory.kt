package app.player.bridge

/** Hands the player a tracker when its tracking starts; the player disposes of it at the end. */
fun interface TrackerFactory {
    fun tracker(): Any
}
