/*
 * Extension shortcuts that turn any Retrofit Call into an Rx stream of its response body by way of
 * CallObservable.
 */
package app.network4

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.Call

fun <T : Any> Call<T>.toObservable(): Observable<T> {
	return CallObservable.toObservable(this)
}

fun <T : Any> Call<T>.toSingle(): Single<T> {
	return CallObservable.toSingle(this)
}
