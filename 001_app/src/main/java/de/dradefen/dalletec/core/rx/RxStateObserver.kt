/*
 * Adapts LiveData's Observer so that subclasses receive each RxState through onStateChanged.
 */
package de.dradefen.dalletec.core.rx

import androidx.lifecycle.Observer

abstract class RxStateObserver<T> : Observer<RxState<out T>> {

    override fun onChanged(t: RxState<out T>) {
        t?.let { onStateChanged(it) }
    }

    abstract fun onStateChanged(rxState: RxState<out T>)
}
