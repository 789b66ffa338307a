package app.callback

import app.state.FetchError
import app.state.UiState
import tc.H_2

open class TransformResponseHandler<T, S: Any>(private val transform: suspend (T) -> S) : ResultCallback<T, S> {
    override suspend fun resolve(response: H_2<T?>): UiState<S> {
        val body = response.a()
        // Success needs both a successful response and a non-null body. Otherwise an unspecified
        // error is returned, even for a successful response.
        return if (response.e() && body != null) {
            val transformed = transform(body)
            UiState.Success(transformed)
        } else {

            UiState.ErrorState(
                FetchError.Unspecified(
                    errorMessage = "API call was not successful or body was null",
                )
            )
        }
    }
}
