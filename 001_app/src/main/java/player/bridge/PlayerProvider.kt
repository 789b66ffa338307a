package player.bridge

import androidx.lifecycle.LifecycleOwner
import app.player2.ExoMediaElement

/** Hands out the one player of the app, bound to the lifecycle of the view that shows it. */
interface PlayerProvider {
    fun attachPlayer(viewLifecycleOwner: LifecycleOwner): ExoMediaElement
}
