package de.fennevik.core.common.livedata

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

/**
 * Mutable version of RxLiveData
 *
 * Note: This class is able to manipulate the value from outside of ViewModel.
 * So it does not follow clean architecture MVVM pattern, and it should not be used in prod!!!
 */

class RxMutableLiveData<V> : RxLiveData<V>() {

    /**
     * Stays protected, so outside code changes the value only through the setters below.
     */
    protected override fun postValue(value: RxState<out V>?) {
        super.postValue(value)
    }

    protected override fun setValue(value: RxState<out V>?) {
        super.setValue(value)
    }

    /**
     * Sets the [RxState.State] to state [RxState.loading]
     * Note: Value of data and error objects will be reset to null
     */
    fun setLoading() = postValue(RxState.loading())

    /**
     * Sets the [RxState.State] to state [RxState.success]
     * @param data: The current data of live data stream
     */
    fun setSuccess(data: V) = postValue(RxState.success(data))

    /**
     * Sets the [RxState.State] to state [RxState.error]
     * @param error: The error that occurred
     */
    fun setError(error: Throwable) = postValue(RxState.error(error))

    /**
     * Gives access to all the data contained inside the state and override them completely
     * ⚠️⚠️ Usage Not recommended, use only of [setLoading], [setSuccess], [setError] if possible
     * @param rxState: the state to set the RxLiveData
     */
    @WorkerThread
    fun setState(rxState: RxState<out V>) = postValue(rxState)

    /**
     * Synchronous version of [setState]
     * ⚠️⚠️ Usage Not recommended, use only of [setLoading], [setSuccess], [setError] if possible
     * @param rxState: the state to set the RxLiveData
     */
    @MainThread
    fun setStateImmediately(rxState: RxState<out V>) = setValue(rxState)

}
