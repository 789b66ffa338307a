/*
 * Bundles a player element, its handlers, an optional cast router and an observer registered on a
 * view lifecycle, so they can be moved to a new view or torn down together.
 */
package player

import androidx.lifecycle.LifecycleObserver
import app.player2.ExoMediaElement
import cast.CastRouterImpl
import de.briritra.elderio.lib.EldeRioContentHandler
import de.briritra.elderio.lib.EldeRioEventHandler
import de.briritra.elderio.lib.EldeRioEventHandler2

data class EldeRioHolder(
    val exoEldeRio: ExoMediaElement,
    val eldeRioContextHandler: EldeRioEventHandler,
    val eldeRioContentCallbackHandler: EldeRioContentHandler,
    val eldeRioEventHandler: EldeRioEventHandler2,
    val castMenuMediaRouterManager: CastRouterImpl?,
    val lifecycleEventObserver: LifecycleObserver,
    val viewLifecycleOwner: ViewLifecycleOwner,
) {

    fun release() {
        exoEldeRio.destroy()
        castMenuMediaRouterManager?.release()
        // Only the owner this instance holds is touched, so after replaceViewLifecycleOwner
        // release must be called on the returned copy.
        viewLifecycleOwner.value.lifecycle.removeObserver(lifecycleEventObserver)
    }

    /**
     * Removes the observer from the old viewLifecycleOwner and adds it to the new one.
     */
    fun replaceViewLifecycleOwner(newViewLifecycleOwner: ViewLifecycleOwner): EldeRioHolder {
        // Removing before adding matters when both owners are the same: adding first would be a
        // no-op, and the removal would leave the observer unregistered.
        viewLifecycleOwner.value.lifecycle.removeObserver(lifecycleEventObserver)
        newViewLifecycleOwner.value.lifecycle.addObserver(lifecycleEventObserver)
        return copy(viewLifecycleOwner = newViewLifecycleOwner)
    }
}
