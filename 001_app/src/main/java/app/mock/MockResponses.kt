/*
 * Looks up canned JSON asset names and errors by request key; unknown keys return null.
 */
package app.mock

class MockResponses(
    private val jsonResponses: Map<String, String> = mutableMapOf(),
    private val errors: Map<String, Throwable> = mutableMapOf(),
) {
    fun jsonFor(requestId: String): String? {
        return jsonResponses[requestId]
    }

    fun errorFor(requestId: String): Throwable? {
        return errors[requestId]
    }
}
