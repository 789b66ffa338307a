/*
 * Hands out a PlayerBinding for an ExoPlayer only when the registry holds collectors, and returns
 * null otherwise. A binding passes each known collector to Disposer.accept once when it is built
 * and again on release.
 */
package de.briritra.elderio.lib

import androidx.media3.exoplayer.ExoPlayer
import shared.Disposer
import app.elderio.util.weakReferenceDelegate

class CollectorRegistry() {

    class PlayerBinding(hardPlayer: ExoPlayer, knownCollectors: List<Any>) {
        private val knownCollectors = knownCollectors
        private val player: ExoPlayer by weakReferenceDelegate(hardPlayer)
        private val activeCollectors: MutableList<Any> = ArrayList()

        init {
            knownCollectors.forEach { Disposer.accept(it) }
        }

        fun release() {
            activeCollectors.clear()
            player
            knownCollectors.forEach { collector ->
                Disposer.accept(collector)
            }
        }
    }

    private var collectors: List<Any> = emptyList()

    fun bindPlayer(forPlayer: ExoPlayer): PlayerBinding? {
        // Takes a copy so the list given to the binding is not the one held by this field.
        collectors = collectors.toList()
        return if(collectors.isNotEmpty()) PlayerBinding(forPlayer, collectors) else null
    }

    companion object
}
