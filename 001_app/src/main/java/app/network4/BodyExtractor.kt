/*
 * Turns each Response into a one-item stream of its body, or into an ERROR_NOT_AVAILABLE ApiError
 * with code 0 and an empty description when the body is null.
 */
package app.network4

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

internal object BodyExtractor : Function<Response<*>, ObservableSource<Any>> {
	override fun apply(response: Response<*>): ObservableSource<Any> {
		return if (response.body() != null) {
			Observable.just(response.body()!!)
		} else {
			Observable.error(
				ApiError(
					ApiError.ErrorType.ERROR_NOT_AVAILABLE
				)
			)
		}
	}
}
