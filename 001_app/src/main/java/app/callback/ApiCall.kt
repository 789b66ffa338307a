/*
 * Wraps a suspending Retrofit call in a cold Flow that emits Loading first and then one finished
 * state. A ResultCallback turns the response into that state, and any exception thrown by the call
 * or the callback becomes an ErrorState whose FetchError is picked by exception type.
 * transformFlow supplies a TransformResponseHandler, so callers pass only the body mapping.
 */
package app.callback

import app.state.FetchError
import app.state.UiState
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import retrofit2.Response

fun <T : Any, S : Any> apiCallFlow(
    responseHandler: ResultCallback<T, S>,
    apiCallFun: suspend () -> Response<T?>,
): Flow<UiState<S>> = flow {
    emit(UiState.Loading)
    val finished = try {
        // If resolve returns a state that is not Finished, the failed cast is caught below and
        // reported as Unspecified.
        responseHandler.resolve(apiCallFun()) as UiState.Finished<S>
    } catch (exc: Exception) {
        exc.printStackTrace()
        UiState.ErrorState(
            error = when (exc) {
                is ConnectException, is SocketTimeoutException, is UnknownHostException, is SSLHandshakeException -> {
                    FetchError.NetworkConnection
                }

                is HttpException -> {
                    // For example, 401 gives Unauthorized, 404 gives NotFound and 503 gives
                    // ServerError(503).
                    when (val code = exc.code()) {
                        // Handle custom/other HTTP error codes
                        HttpStatus.Unauthorized.code -> FetchError.Unauthorized
                        HttpStatus.NotFound.code -> FetchError.NotFound
                        else -> FetchError.ServerError(statusCode = code)
                    }
                }

                else -> {
                    // Default to unspecified error for other exceptions
                    FetchError.Unspecified(message = exc.message)
                }
            },
        )
    }

    // Emitting outside the try keeps exceptions thrown by the collector from being turned into an
    // ErrorState.
    emit(finished)
}

fun <T : Any, S : Any> transformFlow(
    transform: suspend (T) -> S,
    apiCallFun: suspend () -> Response<T?>,
): Flow<UiState<S>> =
    apiCallFlow(responseHandler = TransformResponseHandler(transform), apiCallFun = apiCallFun)
