/*
 * A throwable carrying a numeric error code, with the description as its message.
 */
package de.dradefen.dalletec.data

class DataError(
        val error: Int,
        val description: String = "",
) : Throwable(description) {

    companion object {
        const val ERROR_EMPTY = 0
        const val ERROR_NOT_AVAILABLE = 1
    }
}
