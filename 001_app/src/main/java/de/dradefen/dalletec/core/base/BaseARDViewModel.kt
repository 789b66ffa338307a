/*
 * Gives view models Rx transformers that wrap each value in a success state, turn an error into an
 * error state through AppError, and bind the stream to the view model's lifecycle.
 */
package de.dradefen.dalletec.core.base

import de.fennevik.core.common.BaseViewModel
import de.dradefen.dalletec.core.common.AppError
import de.dradefen.dalletec.core.rx.RxState
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer

abstract class BaseARDViewModel : BaseViewModel() {
    protected fun <T> transformSingleResult(): SingleTransformer<T, RxState<T>> {
        // Because onErrorReturn catches the error, the single emits an error state instead of
        // failing, so subscribers need no error callback.
        return SingleTransformer { upstream ->
            upstream.map<RxState<T>> { RxState.success(it) }
                .onErrorReturn { RxState.error(AppError.fromThrowable(it)) }
                .compose(bindSingleLifecycle())
        }
    }

    fun <T> transformResult(): ObservableTransformer<T, RxState<T>> {
        return ObservableTransformer { upstream ->
            upstream.map<RxState<T>> { RxState.success(it) }
                .onErrorReturn { RxState.error(AppError.fromThrowable(it)) }
                .compose(bindLifecycle())
        }
    }

}
