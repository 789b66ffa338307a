/*
 * Adapts a Retrofit Call to RxJava. Each subscription clones the call, enqueues it and delivers
 * the result through CallCallback, which is also the observer's Disposable, so disposing cancels
 * the HTTP request. The factory methods switch downstream work to the computation scheduler and
 * turn the response into its body, a completion or a single value. Unsuccessful statuses and
 * exceptions thrown while delivering become RxApiError, while transport failures from onFailure
 * reach the observer as they are.
 */
package de.fennevik.core.api

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RxCall<T> private constructor(private val originalCall: Call<T>) : Observable<Response<T>>() {

    companion object {
        /**
         * A successful response with a null body, such as an empty 204 reply, is emitted as an
         * ERROR_NOT_AVAILABLE error instead of a value.
         */
        fun <T> create(call: Call<T>): Observable<T> {
            return RxCall(call)
                    .observeOn(Schedulers.computation())
                    .flatMap { response ->
                        if (response.body() == null)
                            Observable.error(RxApiError(RxApiError.ERROR_NOT_AVAILABLE))
                        else
                            Observable.just(response.body()!!)
                    }
        }

        /**
         * Discards the response and completes after a successful status; errors pass through the
         * same way as in create.
         */
        fun <T> createCompletable(call: Call<T>): Completable {
            return RxCall(call)
                    .observeOn(Schedulers.computation())
                    .ignoreElements()
        }

        fun <T> createSingle(call: Call<T>): Single<T> {
            return create(call).firstOrError()
        }

    }

    override fun subscribeActual(observer: Observer<in Response<T>>) {
        // Cloning lets the same RxCall be subscribed more than once, because a Retrofit Call can
        // be executed only once.
        val call = originalCall.clone()

        val callback = CallCallback(call, observer)
        // onSubscribe comes before enqueue so the observer holds the Disposable and can cancel the
        // request before any callback arrives.
        observer.onSubscribe(callback)

        call.enqueue(callback)
    }

    private class CallCallback<T>(private val call: Call<*>, private val observer: Observer<in Response<T>>) : Disposable, Callback<T> {

        @Volatile
        private var disposed = false
        internal var terminated = false

        override fun onResponse(call: Call<T>, response: Response<T>) {
            // After dispose, a late response is dropped without any signal.
            if (disposed) return

            try {
                if (call.isCanceled) {
                    observer.onComplete()
                    return
                }

                if (response.isSuccessful) {
                    observer.onNext(response)
                } else {
                    // A non-2xx status ends the stream with an RxApiError holding the status code
                    // and error body, and skips onComplete.
                    observer.onError(RxApiError.fromResponse(response))
                    return
                }

                if (!disposed) {
                    terminated = true
                    observer.onComplete()
                }
            } catch (t: Throwable) {
                // A cancelled call completes instead of reporting the error
                if (call.isCanceled) {
                    observer.onComplete()
                } else {
                    val ae = RxApiError.fromThrowable(t)
                    observer.onError(ae)
                }
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // A cancelled call, for example one cancelled by dispose, ends silently without
            // notifying the observer.
            if (call.isCanceled) {
                return
            }

            try {
                observer.onError(t)
            } catch (inner: Throwable) {
                // If the observer itself throws from onError, fatal errors are rethrown and others
                // go to the global RxJava error handler together with the original failure.
                Exceptions.throwIfFatal(inner)
                RxJavaPlugins.onError(CompositeException(t, inner))
            }
        }

        override fun dispose() {
            // The flag is set before cancelling so that a response arriving afterwards returns
            // early in onResponse.
            disposed = true
            call.cancel()
        }

        override fun isDisposed(): Boolean {
            return disposed
        }
    }
}
