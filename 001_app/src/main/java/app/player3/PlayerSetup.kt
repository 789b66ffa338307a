package app.player3

import de.briritra.elderio.lib.AssetResolvers

/** Process-wide setup of the player engine, run before a new player instance is built. */
object PlayerSetup {
    /** A load control serves one player: the new one gets Media3's default unless its host sets another. */
    fun prepare() {
        AssetResolvers.Instance.loadControl = null
    }
}
