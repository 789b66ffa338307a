package auth.token

import io.reactivex.rxjava3.schedulers.Schedulers
import app.auth.profile.AccessTokenParser
import app.auth2.AuthProvider
import app.data3.DescriptionException
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import app.auth.model.ContentEntity

/**
 * Provides functionality to load the profile type from the token.
 */
class ProfileTypeLoader @Inject constructor(
    private val authProvider: AuthProvider,
    private val tokenProfileTypeMapper: AccessTokenParser
) {
    /**
     * Loads the profile type from the token.
     *
     * Returns the profile type via a [Single]. Will terminate with error if an internal error occurred.
     */
    fun loadProfileType(): Single<ContentEntity> {
        // The callable is deferred until subscription and then runs on the io scheduler, so token
        // parsing stays off the caller's thread.
        return Single.fromCallable {
            // A missing access token and an unparsable profile type both fail the Single with a
            // DescriptionException instead of emitting null.
            val token = authProvider.accessToken ?: throw DescriptionException("doNotLog")
            val profileType = tokenProfileTypeMapper.fromAccessToken(token) ?: throw DescriptionException("doNotLog")
            return@fromCallable profileType
        }.subscribeOn(Schedulers.io())
    }
}
