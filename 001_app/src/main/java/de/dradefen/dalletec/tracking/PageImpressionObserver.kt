/*
 * Delays page impression tracking until a resumed fragment has stayed visible for 100 ms. Each
 * onResume starts a background coroutine for the wait and the visibility check, then hands the
 * track call to the owner's lifecycleScope, so tracking does not run once that scope is cancelled.
 */
package de.dradefen.dalletec.tracking

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.dradefen.dalletec.tracking.events.PageImpressionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PageImpressionObserver(
    private val fragment: Fragment,
    private val event: PageImpressionEvent,
    private val params: Map<String, Any>?,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        CoroutineScope(Dispatchers.IO).launch {
            // track only if the fragment is still visible after a short delay
            delay(100)

            if (!fragment.isVisible) return@launch

            owner.lifecycleScope.launch {
                event.track(params)
            }
        }
    }

}
