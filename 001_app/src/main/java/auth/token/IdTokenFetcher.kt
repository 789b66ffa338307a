package auth.token

import app.auth.TokenService
import app.auth2.AuthProvider
import app.network4.toSingle
import de.dradefen.digitaleprodukte.auth.model.IdTokenRequest
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Provides functionality to fetch the raw id token.
 *
 * Returns the ID token via a [Single]. Will terminate with error if an internal error occurred.
 */
class IdTokenFetcher @Inject constructor(
    private val authProvider: AuthProvider,
    private val service: TokenService
) {
    fun fetchIdToken(): Single<String> {
        val token = authProvider.accessToken
        // Without a stored access token there is nothing to exchange, so the Single fails at once
        // and the service is never called.
        return if (token != null) {
            val body = IdTokenRequest(token)
            // Only the token string of the exchange response is emitted.
            service.exchangeIdToken(body).toSingle().map {
                it.token
            }
        } else {
            Single.error(IllegalStateException("No access token"))
        }
    }
}
