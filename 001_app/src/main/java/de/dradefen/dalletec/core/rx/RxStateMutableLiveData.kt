/*
 * Makes setValue and postValue callable from outside and adds named helpers for the main and
 * worker threads.
 */
package de.dradefen.dalletec.core.rx

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

class RxStateMutableLiveData<V> : RxStateLiveData<V>() {

    override fun postValue(value: RxState<out V>?) {
        super.postValue(value)
    }

    override fun setValue(value: RxState<out V>?) {
        super.setValue(value)
    }

    /**
     * Goes through setValue, so it must run on the main thread.
     */
    fun loading() {
        value = RxState.loading()
    }

    @WorkerThread
    fun setState(rxState: RxState<out V>) {
        // postValue delivers later on the main thread; if several posts arrive before delivery,
        // only the last one is kept.
        super.postValue(rxState)
    }

    @MainThread
    fun setStateImmediately(rxState: RxState<out V>) {
        super.setValue(rxState)
    }
}
