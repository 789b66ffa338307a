/*
 * Observes RxState updates and keeps a test idling resource in step with loading. Each state is
 * first handed to the subclass through onStateChanged, then the resource is marked busy while
 * loading and idle otherwise. If a fragment is given and is hidden, the idle state is left as it
 * was.
 */
package de.dradefen.dalletec.utils

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import de.fennevik.core.common.idlingresource.MutableIdlingResource
import de.dradefen.dalletec.core.rx.RxState

abstract class IdlingObserver<T>(
        private val idlingResource: MutableIdlingResource,
        private val fragment: Fragment? = null)
    : Observer<RxState<out T>> {

    private val handler = Handler(Looper.getMainLooper())

    override fun onChanged(rxState: RxState<out T>) {
        rxState?.let {
            onStateChanged(rxState)
            val isNotHidden = fragment == null || !fragment.isHidden

            if (isNotHidden) {
                val isNotLoading = !rxState.isLoading()
                if (isNotLoading) {
                    // Idle is posted to the main looper instead of being set at once, so it lands
                    // only after work that onStateChanged queued ahead of it.
                    handler.post {
                        idlingResource.setIdle(true)
                    }
                } else {
                    // Clearing this handler's pending posts stops an earlier queued setIdle(true)
                    // from marking the resource idle after this busy state.
                    handler.removeCallbacksAndMessages(null)
                    idlingResource.setIdle(false)
                }
            }
        }
    }

    abstract fun onStateChanged(rxState: RxState<out T>)
}
