/*
 * Base Rx view model that owns a CompositeDisposable, which is cleared in onCleared. It offers
 * transformers that wrap each upstream value as an RxState success and turn an error into a final
 * RxState error item instead of a terminal error. The two transformers differ in threading. The
 * Observable one subscribes on ioScheduler(). The Single one only moves delivery of results to
 * mainScheduler().
 */
package app.ui.base

import app.base.CoreViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.rxstate.LoadError
import app.rxstate.RxState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.Function

abstract class BaseViewModel : CoreViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun removeDisposable(disposable: Disposable) {
        // delete drops the disposable from the set without disposing it, unlike remove.
        disposables.delete(disposable)
    }

    private fun clearDisposables() {
        // clear disposes every held disposable but leaves the container usable for later adds,
        // unlike dispose.
        disposables.clear()
    }

    protected fun <T : Any> flowTransformer(): ObservableTransformer<T, RxState<T>> {
        return ObservableTransformer { transformFlow(upstream = it) }
    }

    protected fun <T : Any> singleTransformer(): SingleTransformer<T, RxState<T>> {
        return SingleTransformer { transformSingle(upstream = it) }
    }

    private fun <T : Any> transformSingle(
        upstream: Single<T>,
    ): SingleSource<RxState<T>> {
        return upstream
            .map(SingleSuccessWrapper<T>())
            .onErrorReturn { t -> RxState.error(LoadError.of(error = t)) }
            .observeOn(mainScheduler())
    }

    private fun <T : Any> transformFlow(
        upstream: Observable<T>,
    ): ObservableSource<RxState<T>> {
        return upstream
            .map(SuccessWrapper<T>())
            .onErrorReturn(ErrorWrapper<T>())
            .subscribeOn(ioScheduler())
    }

    private class SuccessWrapper<T : Any> : Function<T, RxState<T>> {
        override fun apply(t: T): RxState<T> {
            return RxState.success(data = t)
        }
    }

    private class SingleSuccessWrapper<T : Any> : Function<T, RxState<T>> {
        override fun apply(t: T): RxState<T> {
            return RxState.success(t)
        }
    }

    private class ErrorWrapper<T> : Function<Throwable, RxState<T>> {
        override fun apply(t: Throwable): RxState<T> {
            return RxState.error(error = LoadError.of(error = t))
        }
    }
}
