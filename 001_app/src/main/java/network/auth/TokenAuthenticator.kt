package network.auth

import app.auth.GoogleRefreshService
import app.auth2.AuthProvider
import auth.login.TokenRefresher
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val provider: AuthProvider,
    private val refreshService: GoogleRefreshService
) : Authenticator {
    private val lock = Any()

    override fun authenticate(route: Route?, response: Response): Request? {
        // Null when the failed request carried no X-Authorization.
        val currentToken = response.extractToken()
        val refreshToken = provider.getRefreshToken()
        val idToken = provider.getIdToken()

        // If we don't have a refresh token, just give up
        if (refreshToken == null || idToken == null) {
            // Returning null makes OkHttp stop retrying and deliver the failed response.
            return null
        }

        // Try to refresh the token
        synchronized(lock) {
            var accessToken = provider.getAccessToken()

            // If the stored token is still the one that failed, no other thread has refreshed it yet.
            if (accessToken == currentToken) {
                // Internal call for refreshing
                accessToken = TokenRefresher.refreshGoogleToken(refreshService, provider)
            }

            // An unchanged or null token would only repeat the failure, so no retry request is
            // built.
            if (accessToken == currentToken || accessToken == null) {
                // We've tried and failed to refresh the token. Give up
                return null
            }

            // We've got a new access token, create a new request with the new token
            return with(AuthInterceptor) { response.request.withBearerToken(accessToken) }
        }
    }

    // Reads the bearer token that was sent with the failed request.
    private fun Response.extractToken(): String? {
        return request.header("X-Authorization")
            ?.removePrefix("Bearer ")
    }
}
