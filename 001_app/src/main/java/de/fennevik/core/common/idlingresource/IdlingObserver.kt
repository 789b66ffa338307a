/*
 * Passes each RxState to the subclass and tells an optional idling resource whether loading has
 * ended.
 */
package de.fennevik.core.common.idlingresource

import androidx.lifecycle.Observer
import de.fennevik.core.common.livedata.RxState

abstract class IdlingObserver<T>(private val idlingResource: MutableIdlingResource?) : Observer<RxState<out T>> {

    override fun onChanged(rxState: RxState<out T>) {
        if (rxState != null) {
            onStateChanged(rxState)
            // Called after onStateChanged, so idleness follows handling.
            idlingResource?.setIdle(!rxState.isLoading)
        }
    }

    abstract fun onStateChanged(rxState: RxState<out T>)

}
