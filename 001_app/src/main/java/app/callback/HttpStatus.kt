/*
 * HTTP status codes that apiCallFlow maps to dedicated FetchError cases.
 */
package app.callback

enum class HttpStatus(val code: Int) {
    Unauthorized(401),
    NotFound(404);

    companion object
}
