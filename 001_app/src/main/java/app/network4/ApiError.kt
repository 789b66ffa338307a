/*
 * Wraps network failures in one Throwable that records a category, an HTTP status code and a text
 * description. The companion builds it either from an unsuccessful Retrofit response or from a
 * thrown exception.
 */
package app.network4

import okhttp3.Request
import retrofit2.Response
import java.io.IOException
import java.util.concurrent.TimeoutException

class ApiError constructor(val error: ErrorType = ErrorType.ERROR_INTERNET,
						   val code: Int = 0,
						   val description: String = ""
) : Throwable(description) {

	enum class ErrorType {
		ERROR_INTERNET, // No internet connection
		ERROR_NOT_AVAILABLE // Any error outside work of network client
	}

	companion object ApiErrorFactory {
		fun fromResponse(response: Response<*>): ApiError {
			val errorType = ErrorType.ERROR_NOT_AVAILABLE
			// Always ERROR_NOT_AVAILABLE. The description is the error body text, or the status
			// code as text when there is no error body; for example, a bodiless 404 gives "404".
			return ApiError(errorType, response.code(), description = response.errorBody()?.string() ?: response.code().toString())
		}

		fun fromThrowable(throwable: Throwable, request: Request): ApiError {
			if (throwable is ApiError) return throwable

			val errorType =
					when (throwable) {
						is IOException -> ErrorType.ERROR_INTERNET
						is TimeoutException -> ErrorType.ERROR_INTERNET
						else -> ErrorType.ERROR_NOT_AVAILABLE
					}

			// description carries the failed request's method and url
			return ApiError(errorType, description = "${request.method} ${request.url}").apply {
				initCause(throwable)
			}
		}
	}
}
