package de.fennevik.core.common.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Wraps every observer so a value is compared with the last value it delivered before it is delivered.
 */
class DistinctLiveData<V> : MutableLiveData<V>() {

    private var currentData: V? = null

    private val wrappers = HashMap<Observer<in V>, Observer<in V>>()

    override fun setValue(value: V) {
        super.setValue(value)
        currentData = value
    }

    override fun postValue(value: V) {
        super.postValue(value)
        currentData = value
    }

    override fun observeForever(observer: Observer<in V>) {
        val wrapper = DistinctObserver(observer)
        wrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in V>) {
        val wrapper: Observer<in V> = wrappers.remove(observer) ?: observer
        super.removeObserver(wrapper)
        wrappers.values.remove(observer)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in V>) {
        val wrapper = DistinctObserver(observer)
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    inner class DistinctObserver<V>(private val observer: Observer<in V>) : Observer<V> {
        private var lastData: V? = null

        override fun onChanged(t: V) {
            // Compares with equals(), so a null value against a null last value is not delivered.
            if (t != lastData) {
                lastData = t
                observer.onChanged(t)
            }
        }
    }

}
