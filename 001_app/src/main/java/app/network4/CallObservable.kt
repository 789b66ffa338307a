/*
 * Adapts a Retrofit Call into an RxJava Observable in which each subscription enqueues a fresh
 * clone of the call. The callback both receives the HTTP result and serves as the subscriber's
 * Disposable, so disposing it cancels the request. Successful responses are emitted and then
 * completed, while unsuccessful ones become ApiError. The factory subscribes on the io scheduler
 * and unwraps bodies through BodyExtractor.
 */
package app.network4

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallObservable<T : Any> private constructor(private val call: Call<T>) : Observable<Response<T>>() {
	companion object CallObservableFactory {

		@Suppress("UNCHECKED_CAST")
		fun <T : Any> toObservable(call: Call<T>): Observable<T> {
			return CallObservable(call)
					.subscribeOn(Schedulers.io())
					.flatMap(BodyExtractor) as Observable<T>
		}

		fun <T : Any> toSingle(call: Call<T>): Single<T> {
			// Takes the first body; if the stream completes empty, the Single fails with
			// NoSuchElementException.
			return toObservable(call).firstOrError()
		}
	}

	override fun subscribeActual(observer: Observer<in Response<T>>) {
		// Since Call is a one-shot type, clone it for each new observer.
		val clone: Call<T> = call.clone()
		val callback = CallCallback(clone, observer)
		// onSubscribe runs before enqueue so the observer can dispose, and thus cancel, before any
		// callback arrives.
		observer.onSubscribe(callback)
		clone.enqueue(callback)
	}

	private class CallCallback<T : Any> constructor(
		private val call: Call<T>,
		private val observer: Observer<in Response<T>>
	) : Disposable, Callback<T> {
		@Volatile
		private var disposed: Boolean = false
		private var completed = false

		override fun onFailure(call: Call<T>, t: Throwable) {
			// A cancelled call reports no error to the observer.
			if (call.isCanceled) return
			try {
				observer.onError(ApiError.fromThrowable(t, call.request()))
			} catch (inner: Throwable) {
				Exceptions.throwIfFatal(inner)
				// If the observer itself throws, a non-fatal error and the original failure both
				// go to the global Rx error handler.
				RxJavaPlugins.onError(CompositeException(t, inner))
			}
		}

		override fun onResponse(call: Call<T>, response: Response<T>) {
			if (disposed) return

			try {
				// A cancelled call ends the stream without emitting the response.
				if (call.isCanceled) {
					observer.onComplete()
					return
				}
				if (response.isSuccessful) {
					observer.onNext(response)
				} else {
					observer.onError(ApiError.fromResponse(response))
					return
				}

				if (!disposed) {
					completed = true
					observer.onComplete()
				}
			} catch (t: Throwable) {
				// check if call canceled - and close mechanic without reaction
				if (call.isCanceled) {
					observer.onComplete()
					return
				}
				// convert any error to API error
				observer.onError(ApiError.fromThrowable(t, call.request()))
			}
		}

		override fun dispose() {
			disposed = true
			call.cancel()
		}

		override fun isDisposed(): Boolean {
			return disposed
		}
	}
}
