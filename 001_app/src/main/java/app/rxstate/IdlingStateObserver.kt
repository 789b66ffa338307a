/*
 * Extends StateCallbackObserver so that each dispatched state also updates an idling resource. The
 * resource is marked busy as soon as a loading state arrives, and marked idle via the main thread
 * once any other state arrives.
 */
package app.rxstate

import android.os.Handler
import android.os.Looper
import app.error.LoadError
import de.fennevik.core.common.idlingresource.MutableIdlingResource as ChannelStateSource

class IdlingStateObserver(
        private val idlingResource: ChannelStateSource,
        onStateChanged: (RxState<*>) -> Unit,
        onLoading: () -> Unit = { },
        onSuccess: (Any?) -> Unit = { },
        onError: (LoadError) -> Unit = { },
        private val isHidden: () -> Boolean = { false }
) : StateCallbackObserver(onStateChanged, onLoading, onSuccess, onError) {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun dispatchState(state: RxState<*>) {
        super.dispatchState(state)
        // When isHidden returns true, the idling resource is left untouched, but the callbacks in
        // the parent still run.
        if (!isHidden()) {
            // Busy while loading; idle again is posted to the main thread
            if (state.isLoading) {
                // Clearing pending posts first stops a queued idle from an earlier state from
                // running after this loading state has marked the resource busy.
                mainHandler.removeCallbacksAndMessages(null)
                idlingResource.setIdle(false)
            } else {
                mainHandler.post { idlingResource.setIdle(true) }
            }
        }
    }
}
