/*
 * Lists the kinds of fetch failure; two cases carry optional detail, a status code or a message.
 */
package app.state

sealed class FetchError {

    data object NetworkConnection : FetchError()

    data object Unauthorized : FetchError()

    data object NotFound : FetchError()

    data class ServerError(
        val statusCode: Int? = null
    ) : FetchError()

    data class Unspecified(
        val message: String? = null
    ) : FetchError()
}
