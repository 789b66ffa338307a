package app.api

/**
 * Wrapper for the mediathek api token used for authentication.
 */
data class ApiAuthToken(val value: String) {
    /**
     * Only the label changes; the full token value is still printed.
     */
    override fun toString(): String = "MediathekApiAuthenticationToken(value=$value)"
}
