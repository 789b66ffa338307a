package de.fennevik.core.common.livedata

import androidx.lifecycle.LiveData

/**
 * Used in ViewModels to allow Activity/Fragment to observe data of data stream
 *
 * This is the superclass for RxMutableLiveData which provides access to setter.
 *
 * Data value and Error are exclusively optional.
 *
 * Error type is [Throwable], so it should not be a type, but an exception.
 */
open class RxLiveData<V> : LiveData<RxState<out V>>() {

    /**
     * No value yet and an error both count as empty; loading does not.
     */
    val isEmpty: Boolean
        get() = value == null || value!!.state == RxState.State.ERROR

    val isLoading: Boolean
        get() = value != null && value!!.state == RxState.State.LOADING

}
