package app.auth2

import kotlinx.coroutines.flow.Flow

/** Where [AuthSessionStore] keeps the session: the current profile's row. */
interface IProfileRepository {
    fun observeSession(): Flow<AuthSessionRef?>

    fun saveSession(userId: String, accessToken: String, idToken: String?, refreshToken: String, refreshUrl: String, expiresAt: Long)

    fun clear()

    fun clearSession()
}
