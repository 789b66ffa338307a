package app.callback

import Ab.B
import Ab.i_2
import Ab.p
import app.state.FetchError
import app.state.UiState
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import retrofit2.HttpException
import tc.H_2

fun <T : Any, S : Any> apiCallFlow(
    responseHandler: ResultCallback<T, S>,
    apiCallFun: suspend () -> H_2<T?>,
): i_2<UiState<S>> = p(B {
    // Loading is always emitted before the call runs.
    emit(UiState.Loading)
    val finished = try {
        // A result that is not Finished fails the cast and ends up as Unspecified below.
        responseHandler.resolve(apiCallFun()) as UiState.Finished<S>
    } catch (exc: Exception) {
        exc.printStackTrace()
        UiState.ErrorState(
            error = when (exc) {
                is ConnectException, is SocketTimeoutException, is UnknownHostException, is SSLHandshakeException -> {
                    // Transport failures all map to NetworkConnection, whatever their cause.
                    FetchError.NetworkConnection
                }

                is HttpException -> {
                    when (val code = exc.code()) {
                        // Handle custom/other HTTP error codes
                        HttpStatus.Unauthorized.code -> FetchError.Unauthorized
                        // Any other status code becomes ServerError carrying that code.
                        HttpStatus.NotFound.code -> FetchError.NotFound
                        else -> FetchError.ServerError(code = code)
                    }
                }

                else -> {
                    // Default to unspecified error for other exceptions
                    FetchError.Unspecified(errorMessage = exc.message)
                }
            },
        )
    }

    // Exactly one finished state follows Loading.
    emit(finished)
})

fun <T : Any, S : Any> transformFlow(
    transform: suspend (T) -> S,
    apiCallFun: suspend () -> H_2<T?>,
): i_2<UiState<S>> =
    apiCallFlow(responseHandler = TransformResponseHandler(transform), apiCallFun = apiCallFun)
