/*
 * Holds mocks in two maps keyed by the same hash: asset paths of JSON bodies, and throwables that
 * MockInterceptor turns into failures.
 */
package de.dradefen.dalletec.api.mock

/**
 * Simple Mocking Client to provide mocked Data for specific requests
 */
class MockProvider (
    private val json: MutableMap<String, String> = mutableMapOf(),
    private val errors: MutableMap<String, Throwable> = mutableMapOf()
) {

    fun clear() = run {
        json.clear()
        errors.clear()
    }

    fun getJson(hash: String): String? = json[hash]

    fun getError(hash: String): Throwable? = errors[hash]

    /**
     * Adding one kind of mock removes the other for that hash, so afterwards the hash holds only
     * this mock.
     */
    fun addJson(hash: String, json: String) {
        this.json[hash] = json
        errors.remove(hash)
    }

    fun addError(hash: String, error: Throwable) {
        errors[hash] = error
        json.remove(hash)
    }

    fun clearJson(hash: String) {
        json.remove(hash)
    }

    fun clearError(hash: String) {
        errors.remove(hash)
    }

}
