/*
 * Turns a successful Retrofit response with a non-null body into Success through the transform,
 * and turns anything else, such as a 500 or an empty body, into an Unspecified ErrorState.
 */
package app.callback

import app.state.FetchError
import app.state.UiState
import retrofit2.Response

open class TransformResponseHandler<T, S: Any>(private val transform: suspend (T) -> S) : ResultCallback<T, S> {
    override suspend fun resolve(response: Response<T?>): UiState<S> {
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            // Exceptions from transform are not caught here and reach apiCallFlow's catch.
            val transformed = transform(body)
            UiState.Success(transformed)
        } else {

            UiState.ErrorState(
                FetchError.Unspecified(
                    message = "API call was not successful or body was null",
                )
            )
        }
    }
}
