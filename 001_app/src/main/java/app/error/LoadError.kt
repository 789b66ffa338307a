package app.error

import app.network4.ApiError
import java.io.IOException

/**
 * Why a page or list could not be loaded: the kind picks the error screen, description (may be
 * empty) and detail are shown or logged, cause is the failure it came from.
 */
class LoadError(
    val kind: ErrorKind,
    val description: String = "",
    val detail: String? = null,
    cause: Throwable? = null,
) : Exception(description, cause) {

    /** The page name an error screen is tracked under (the kind, e.g. "error_internet"). */
    val trackingName: String
        get() = kind.name.lowercase()

    enum class ErrorKind {
        ERROR_INTERNET, ERROR_NOT_AVAILABLE, ERROR_NO_DATA, ERROR_REGION_LOCKED, ERROR_AGE_RESTRICTED
    }

    companion object {
        /** A LoadError stays as it is; network failures become ERROR_INTERNET, the rest ERROR_NOT_AVAILABLE. */
        fun from(error: Throwable): LoadError = error as? LoadError ?: LoadError(
            kind = when {
                error is ApiError && error.error == ApiError.ErrorType.ERROR_INTERNET -> ErrorKind.ERROR_INTERNET
                error is IOException -> ErrorKind.ERROR_INTERNET
                else -> ErrorKind.ERROR_NOT_AVAILABLE
            },
            cause = error,
        )

        fun fromThrowable(error: Throwable): LoadError = from(error)

        fun of(error: Throwable): LoadError = from(error)
    }
}
