package app.player.bridge

import de.briritra.elderio.lib.model.AGFClipData
import de.briritra.elderio.lib.model.AGFPositionType

/** Receives the player's AGF (Nielsen) measurement calls. */
interface NielsenTracker {
    fun onPositionChanged(name: AGFPositionType, position: Int)
    fun onPlay(channel: String)
    fun onLoadMetadata(data: AGFClipData)
    fun dispose()
}
