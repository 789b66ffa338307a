package de.fennevik.core.common.livedata

import androidx.lifecycle.Observer

/**
 * Observer to stream of RxLiveData [RxLiveData]
 * @param <T>: Type of data of input stream
 */
abstract class RxObserver<T> : Observer<RxState<out T>> {

    /**
     * Null values are skipped, so subclasses always get a state.
     */
    override fun onChanged(rxState: RxState<out T>) {
        if (rxState != null) {
            onStateChanged(rxState)
        }
    }

    abstract fun onStateChanged(rxState: RxState<out T>)

}
