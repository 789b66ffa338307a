/*
 * Adds read-only queries over the RxState that the LiveData currently holds.
 */
package de.dradefen.dalletec.core.rx

import androidx.lifecycle.LiveData

open class RxStateLiveData<V> : LiveData<RxState<out V>>() {

    /**
     * Counts as empty when nothing has been set yet (null) or when the state is an error; loading
     * does not count.
     */
    fun isEmpty(): Boolean {
        val value: RxState<out V>? = getValue()
        return value == null || value.getState() == RxState.State.ERROR
    }

    fun isLoading(): Boolean {
        val value: RxState<out V>? = getValue()
        return value != null && value.getState() == RxState.State.LOADING
    }

}
