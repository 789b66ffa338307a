/*
 * Wraps API failures in one Throwable that carries a category (error), an HTTP status (errorCode)
 * and a description. It builds these from thrown exceptions or from unsuccessful Retrofit
 * responses.
 */
package de.fennevik.core.api

import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

class RxApiError(val error: Int = 0, val errorCode: Int = 0, val description: String = "") : Throwable(description) {

    companion object {
        val ERROR_INTERNET = 0
        var ERROR_NOT_AVAILABLE = 1
            private set

        fun fromThrowable(throwable: Throwable): RxApiError {
            if (throwable is RxApiError) {
                return throwable
            }
            // Host lookup failures and timeouts count as connectivity problems; any other
            // throwable becomes ERROR_NOT_AVAILABLE with code 0.
            if (throwable is UnknownHostException || throwable is TimeoutException || throwable is SocketTimeoutException) {
                return RxApiError(ERROR_INTERNET)
            }
            return RxApiError(ERROR_NOT_AVAILABLE)
        }

        fun fromResponse(response: Response<*>): RxApiError {
            // The error body text becomes the description, or an empty string when there is no
            // body.
            return RxApiError(ERROR_NOT_AVAILABLE, response.code(), response.errorBody()?.string() ?: "")
        }

    }
}
