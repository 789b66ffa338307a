package de.fennevik.core.common.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Wraps every observer so a value is compared with currentData before it is delivered.
 */
class DistinctLiveData<V> : MutableLiveData<V>() {

    private var currentData: V? = null

    override fun setValue(value: V) {
        super.setValue(value)
        currentData = value
    }

    override fun postValue(value: V) {
        super.postValue(value)
        currentData = value
    }

    override fun observeForever(observer: Observer<in V>) {
        super.observeForever(DistinctObserver(observer))
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in V>) {
        super.observe(owner, DistinctObserver(observer))
    }

    inner class DistinctObserver<V>(private val observer: Observer<in V>) : Observer<V> {
        override fun onChanged(t: V) {
            // Compares with equals(), so a null value against a null currentData is not delivered.
            if (t != currentData) {
                observer.onChanged(t)
            }
        }
    }

}
