/*
 * Observer that passes every state to onStateChanged first, then to at most one of the loading,
 * success or error callbacks. An EMPTY state reaches only onStateChanged.
 */
package app.rxstate

import app.error.LoadError
import androidx.lifecycle.Observer

open class StateCallbackObserver(
        private val onStateChanged: (RxState<*>) -> Unit = { },
        private val onLoading: () -> Unit = { },
        private val onSuccess: (Any?) -> Unit = { },
        private val onError: (LoadError) -> Unit = { }
) : Observer<RxState<*>> {

    override fun onChanged(state: RxState<*>) {
        dispatchState(state)
    }

    open fun dispatchState(state: RxState<*>) {
        onStateChanged(state)
        if (state.isLoading) {
            return onLoading()
        }
        if (state.isSuccess) {
            // requireData throws if a SUCCESS state carries null data, even though onSuccess
            // itself accepts null.
            return onSuccess(state.requireData())
        }
        if (state.isError) {
            return onError(state.requireError())
        }
    }
}
