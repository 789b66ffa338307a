/*
 * Converts any Throwable into an AppError that carries one of five integer codes, so callers can
 * branch on a code instead of on exception types. fromThrowable is the single entry point. An
 * existing AppError passes through unchanged; any other throwable is logged and matched by type to
 * a private mapper, then checked against isInternetError, with ERROR_NOT_AVAILABLE as the
 * fallback. The API, player and Apollo mappers attach the source throwable as cause.
 * isInternetError is shared by the top-level check and the Apollo mapper.
 */
package de.dradefen.dalletec.core.common

import android.util.Log

import com.apollographql.apollo.exception.ApolloException
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException

import de.fennevik.core.api.RxApiError
import de.dradefen.dalletec.data.DataError

import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

/**
 * code should be one of the ERROR_ constants below; description defaults to empty and is not shown
 * by toString.
 */
class AppError(val code: Int, val description: String = ""): Throwable() {

    companion object {

        /**
         * The five codes are the ints 0 to 4; ERROR_NOT_AVAILABLE also serves as the fallback for
         * anything not recognised.
         */
        const val ERROR_INTERNET = 0
        const val ERROR_NOT_AVAILABLE = 1
        const val ERROR_REGION_LOCKED = 2
        const val ERROR_NO_DATA = 3
        const val ERROR_AGE_RESTRICTED = 4

        fun fromThrowable(throwable: Throwable): AppError {
            // Returning the same instance means an already mapped error is neither logged again
            // nor re-coded.
            if (throwable is AppError) {
                return throwable
            }

            // Order matters: the four library types are tested before isInternetError, so an
            // ApolloException wrapping a timeout reaches fromApolloError, which inspects its
            // cause.
            val appError = when {
                throwable is DataError -> {
                    Log.e("AppError", Log.getStackTraceString(throwable))
                    fromDataError(throwable)
                }
                throwable is RxApiError -> {
                    Log.e("AppError", Log.getStackTraceString(throwable))
                    fromApiError(throwable)
                }
                throwable is InvalidResponseCodeException -> {
                    Log.e("AppError", Log.getStackTraceString(throwable))
                    fromExoPlayerError(throwable)
                }
                throwable is ApolloException -> {
                    Log.e("AppError", Log.getStackTraceString(throwable))
                    fromApolloError(throwable)
                }
                isInternetError(throwable) -> {
                    Log.e("AppError", Log.getStackTraceString(throwable))
                    AppError(ERROR_INTERNET)
                }
                else -> {
                    Log.e("AppError", Log.getStackTraceString(throwable))
                    AppError(ERROR_NOT_AVAILABLE)
                }
            }

            return appError
        }

        private fun fromDataError(error: DataError): AppError {
            // For example, DataError.ERROR_EMPTY becomes ERROR_NO_DATA; any code other than
            // not-available and empty falls back to ERROR_NOT_AVAILABLE.
            return when(error.error) {
                DataError.ERROR_NOT_AVAILABLE -> AppError(ERROR_NOT_AVAILABLE)
                DataError.ERROR_EMPTY -> AppError(ERROR_NO_DATA)
                else -> AppError(ERROR_NOT_AVAILABLE)
            }
        }

        /**
         * The HTTP 403 check comes first, so a 403 yields ERROR_REGION_LOCKED even when the error
         * field says ERROR_INTERNET.
         */
        private fun fromApiError(throwable: RxApiError): AppError = when {
            throwable.errorCode == HttpURLConnection.HTTP_FORBIDDEN -> AppError(ERROR_REGION_LOCKED).apply {
                // initCause works here because the no-argument Throwable constructor leaves the
                // cause unset; a second call on the same instance would throw
                // IllegalStateException.
                initCause(throwable)
            }
            throwable.error == RxApiError.ERROR_NOT_AVAILABLE -> AppError(ERROR_NOT_AVAILABLE).also {
                it.initCause(throwable)
            }
            throwable.error == RxApiError.ERROR_INTERNET -> AppError(ERROR_INTERNET).apply  {
                initCause(throwable)
            }
            else -> AppError(ERROR_NOT_AVAILABLE).apply {
                initCause(throwable)
            }
        }

        private fun fromExoPlayerError(throwable: InvalidResponseCodeException): AppError = when {
            // A 403 from the player maps to a region lock, as in fromApiError; any other code,
            // such as 404 or 500, becomes ERROR_NOT_AVAILABLE.
            throwable.responseCode == HttpURLConnection.HTTP_FORBIDDEN -> AppError(ERROR_REGION_LOCKED).apply {
                initCause(throwable)
            }
            else -> AppError(ERROR_NOT_AVAILABLE).apply {
                initCause(throwable)
            }
        }

        private fun fromApolloError(throwable: Throwable): AppError {
            // Only the direct cause is checked, so an UnknownHostException nested two levels deep
            // yields ERROR_NOT_AVAILABLE.
            val cause = throwable.cause
            return if (cause != null && isInternetError(cause)) {
                AppError(ERROR_INTERNET).apply {
                    initCause(throwable)
                }
            } else {
                AppError(ERROR_NOT_AVAILABLE).apply {
                    initCause(throwable)
                }
            }
        }

        /**
         * Only these three types count; other IOExceptions, such as ConnectException, fall through
         * to ERROR_NOT_AVAILABLE.
         */
        fun isInternetError(throwable: Throwable) =
                throwable is UnknownHostException || throwable is TimeoutException || throwable is SocketTimeoutException
    }

    /**
     * Prints only the code; description and cause are left out.
     */
    override fun toString(): String {
        return "AppError(code=$code)"
    }
}
