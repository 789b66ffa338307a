package profile

import app.auth.profile.AccessTokenParser
import app.auth2.AuthSessionRef
import app.auth2.IProfileRepository
import app.profiles.ProfileDao
import app.profiles.UserProfileEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Hands the auth store its profile repository: the session lives in the current profile's row
 * (tokens, expiry, age as level). Writes block the caller but run on the IO dispatcher, as Room
 * refuses the main thread.
 */
class InterceptorProvider @Inject constructor(private val dao: ProfileDao) : IProfileRepository, dagger.Lazy<IProfileRepository> {
    override fun get(): IProfileRepository = this

    override fun observeSession(): Flow<AuthSessionRef?> = dao.observeCurrentProfiles().map { rows ->
        rows.firstOrNull()?.takeIf { it.accessToken != null }?.let {
            AuthSessionRef(it.userId, it.accessToken, it.firestoreToken, it.refreshToken, it.refreshUrl, it.tokenExpiration, it.age)
        }
    }

    override fun saveSession(userId: String, accessToken: String, idToken: String?, refreshToken: String, refreshUrl: String, expiresAt: Long) =
        runBlocking(Dispatchers.IO) {
            val stored = dao.observeProfiles().first().firstOrNull { it.userId == userId }
                ?: UserProfileEntity(userId, "", "", true, true, null, null, null, null, null, null, 0)
            // The age (the session's level) is the token's age_rating claim; none for a grown-up's profile.
            dao.updateProfiles(listOf(stored.copy(firestoreToken = idToken, accessToken = accessToken, refreshToken = refreshToken,
                refreshUrl = refreshUrl, tokenExpiration = expiresAt, age = AccessTokenParser().fromAccessToken(accessToken)?.ageRating)))
            dao.setCurrentUser(userId)
        }

    override fun clear() = runBlocking(Dispatchers.IO) {
        dao.deleteProfiles(dao.observeProfiles().first())
    }

    override fun clearSession() = runBlocking(Dispatchers.IO) {
        val current = dao.observeCurrentProfiles().first()
        dao.updateProfiles(current.map { it.copy(firestoreToken = null, accessToken = null, refreshToken = null, refreshUrl = null, tokenExpiration = 0) })
    }
}
