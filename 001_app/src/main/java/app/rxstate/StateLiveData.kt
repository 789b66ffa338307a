package app.rxstate

import androidx.lifecycle.LiveData

abstract class StateLiveData<T>: LiveData<RxState<T>>(){

    // True when no state has been set yet or the current state is an error
    fun hasNoError(): Boolean = this.value == null || this.value!!.state == RxState.RxStateKind.ERROR

    /**
     * False before any value is set, since null never equals LOADING.
     */
    fun isLoading(): Boolean = this.value?.state == RxState.RxStateKind.LOADING

}
