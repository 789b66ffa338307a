package auth.token

import io.reactivex.rxjava3.schedulers.Schedulers
import app.auth.profile.AccessTokenParser
import app.auth2.AuthProvider
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

/**
 * Provides functionality to refresh the tokens.
 */
class TokenRefresher @Inject constructor(
    private val authProvider: AuthProvider,
    private val tokenProfileTypeMapper: AccessTokenParser
) {
    /**
     * The Completable is subscribed here, so callers get no completion or error signal. If the id
     * token yields no profile type, no tokens are stored.
     */
    fun refresh(params: Params) {
        Completable.fromAction {
            // parse token in a worker thread
            val profileType = tokenProfileTypeMapper.fromAccessToken(params.idToken)

            // do the actual token update
            profileType?.let { profile ->
                authProvider.saveSession(
                        params.idToken,
                        params.refreshToken,
                        params.idToken,
                        params.refreshUrl,
                        profile.userId,
                        3600L)
            }
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Represents the parameters for the token refresh.
     */
    data class Params(val idToken: String, val refreshToken: String, val refreshUrl: String)
}
