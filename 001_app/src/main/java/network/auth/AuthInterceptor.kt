/*
 * Adds authorization headers to outgoing OkHttp requests. A fixed token, when given, goes into an
 * Authorization header on every request. The user's access token goes into an X-Authorization
 * bearer header only on user-related URLs. If that token expires within a minute, it is first
 * refreshed through TokenRefresher under a lock, so concurrent requests share one refresh.
 * withBearerToken is public, so TokenAuthenticator can build its retry request the same way.
 */
package network.auth

import app.auth.GoogleRefreshService
import app.auth2.AuthProvider
import auth.login.TokenRefresher
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

class AuthInterceptor(
    private val authProvider: AuthProvider,
    private val fixedToken: String?,
    private val refreshService: GoogleRefreshService
) : Interceptor {
    private val lock = Any()
    
    override fun intercept(chain: Interceptor.Chain): Response {
        // First, add any fixed token
        var request = chain.request()
        fixedToken?.let {
            request = request.withAuthorization(it)
        }
        
        val userId = authProvider.getUserId()
        val accessToken = authProvider.getAccessToken()
        
        // If there's no access token, don't add a header
        if (accessToken.isNullOrEmpty()) {
            return chain.proceed(request)
        }

        val url = request.url
        // && binds tighter than ||, so the header is added for a "users" path segment, for a
        // segment equal to a non-null userId, or for a userId query parameter.
        if (url.pathSegments.contains("users") || userId != null
                && url.pathSegments.contains(userId)
                || url.queryParameterNames.contains("userId")) {
            var bearerToken = accessToken
            val expiration = authProvider.getExpiresAt()
            val timeToExpiration = expiration - REFRESH_THRESHOLD
            // For example, with expiresAt at 100000 ms, the refresh starts once the current time
            // passes 40000 ms.
            if (timeToExpiration < System.currentTimeMillis()) {
                synchronized(lock) {
                    // Refresh token when it expires in the next minute
                    if (expiration == authProvider.getExpiresAt()) {
                        bearerToken = TokenRefresher.refreshGoogleToken(refreshService, authProvider)
                    } else {
                        bearerToken = authProvider.getAccessToken()
                    }
                }
            }

            // If the refresh yields null, the request goes out without an X-Authorization header.
            bearerToken?.let {
                request = request.withBearerToken(it)
            }
        }

        return chain.proceed(request)
    }

    companion object {
        private val REFRESH_THRESHOLD: Long = TimeUnit.MINUTES.toMillis(1)

        private fun Request.withAuthorization(token: String): Request {
            return withHeader("Authorization", token)
        }

        private fun Request.withHeader(name: String, value: String): Request {
            return newBuilder().addHeader(name, value).build()
        }

        fun Request.withBearerToken(token: String): Request {
            return withHeader("X-Authorization", "Bearer " + token)
        }
    }
}
