/*
 * Gives view models RxJava transformers that record each subscription in one CompositeDisposable
 * and deliver results on the Android main thread. onCleared then disposes everything that was
 * recorded.
 */
package de.fennevik.core.common

import androidx.lifecycle.ViewModel

import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    protected fun <T> bindSingleLifecycle(): SingleTransformer<T, T> {
        return SingleTransformer { upstream ->
            upstream.doOnSubscribe {
                compositeDisposable.add(it)
            }.observeOn(AndroidSchedulers.mainThread())
        }
    }

    protected fun <T> bindLifecycle(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.doOnSubscribe {
                compositeDisposable.add(it)
            }.observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Clears the subscriptions bound to this {@link ViewModel}.
     */
    override fun onCleared() {
        super.onCleared()
        // clear disposes the held subscriptions but leaves the container usable.
        compositeDisposable.clear()
    }

}
