package app.auth2

import android.content.SharedPreferences
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.auth.profile.AccessTokenParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Session wrapper around [IProfileRepository]: caches the current session in
 * memory and exposes login and level changes as reactive streams.
 *
 * Legacy SharedPreferences `auth_*` keys are migrated into the profile's
 * session and deleted.
 */
class AuthSessionStore(
    coroutineDispatcher: CoroutineDispatcher,
    private val sharedPreferences: SharedPreferences,
    private val profileRepository: Lazy<IProfileRepository>,
) : AuthProvider {

    private val scope = CoroutineScope(Job() + coroutineDispatcher)
    /**
     * PublishSubject does not replay, so subscribers see only changes emitted after they
     * subscribe, not the current state.
     */
    private val sessionSubject = PublishSubject.create<Boolean>()
    private val levelSubject = PublishSubject.create<Boolean>()

    private var session: AuthSessionRef? = null

    init {
        scope.launch {
            migrateLegacyPrefs()

            getSessionStream().collect { current ->
                session = current
                sessionSubject.onNext(current != null)
                // The level flag is true for level 16 or higher. A missing session or level counts
                // as 0, so it is false.
                levelSubject.onNext((getLevel() ?: 0) >= 16)
            }
        }
    }

    // --- Migration ---

    /**
     * One-time migration from individual SharedPreferences `auth_*` keys
     * into the profile's session. Runs in the init coroutine before the
     * session stream is collected so it sees the migrated values.
     */
    private fun migrateLegacyPrefs() {
        // All four string keys must be present. If any is missing, migration is skipped and every
        // legacy key stays in place.
        val accessToken = sharedPreferences.getString(Keys.ACCESS_TOKEN, null) ?: return
        val refreshToken = sharedPreferences.getString(Keys.REFRESH_TOKEN, null) ?: return
        val userId = sharedPreferences.getString(Keys.USER_ID, null) ?: return
        val refreshUrl = sharedPreferences.getString(Keys.REFRESH_URL, null) ?: return
        // This value gets the same seconds-to-epoch conversion that saveSession applies.
        // A missing value yields -1.
        val expiresIn = sharedPreferences.getLong(Keys.EXPIRES_IN, -1)

        profileRepository.get().saveSession(
            userId = userId,
            accessToken = accessToken,
            idToken = null,
            refreshToken = refreshToken,
            refreshUrl = refreshUrl,
            expiresAt = System.currentTimeMillis() + expiresIn.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
        )

        // Clean up legacy keys
        val editor = sharedPreferences.edit()
        for (key in listOf(Keys.ACCESS_TOKEN, Keys.REFRESH_TOKEN, Keys.USER_ID, Keys.REFRESH_URL, Keys.EXPIRES_IN)) {
            editor.remove(key)
        }
        // apply() updates memory at once and writes to disk asynchronously.
        editor.apply()
    }

    // --- Reactive streams ---

    override fun getSessionStream(): Flow<AuthSessionRef?> {
        return profileRepository.get().observeSession()
    }

    override fun getLoginStream(): Observable<Boolean> {
        return sessionSubject
    }

    override fun getLevelSubject(): PublishSubject<Boolean> {
        return levelSubject
    }

    // --- Synchronous getters (read from in-memory session) ---

    override fun getSession(): AuthSessionRef? {
        // The synchronous getters return null until the session stream has emitted once.
        return session
    }

    override fun getUserId(): String? {
        return session?.userId
    }

    override fun getAccessToken(): String? {
        return session?.accessToken
    }

    override fun getLevel(): Int? {
        return session?.level
    }

    override fun isVerified(): Boolean {
        return session?.verified == true
    }

    override fun isChildProfileActive(): Boolean {
        return getLevel()?.let { it < 16 } ?: false
    }

    override fun getExpiresAt(): Long {
        // This returns -1 when there is no session.
        return session?.expiresAt ?: -1
    }

    override fun getIdToken(): String? {
        return session?.idToken
    }

    override fun getRefreshToken(): String? {
        return session?.refreshToken
    }

    override fun isLoggedIn(): Boolean {
        // Logged-in depends on the id token, so a session without one (for example, a migrated
        // session) counts as logged out.
        return getIdToken() != null
    }

    /**
     * Refresh URL, falling back to the secure token endpoint when the
     * session has none.
     */
    override fun getRefreshUrl(): String {
        return session?.refreshUrl ?: DEFAULT_REFRESH_URL
    }

    // --- Session mutations ---

    override fun saveSession(
        accessToken: String,
        refreshToken: String,
        idToken: String?,
        refreshUrl: String,
        userId: String,
        expiresIn: Long,
    ) {
        profileRepository.get().saveSession(
            userId = userId,
            accessToken = accessToken,
            idToken = idToken,
            refreshToken = refreshToken,
            refreshUrl = refreshUrl,
            expiresAt = System.currentTimeMillis() + expiresIn.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
        )
    }

    override fun clear() {
        profileRepository.get().clear()
    }

    override fun clearSessionData() {
        profileRepository.get().clearSession()
    }

    override fun themeKeyFlow(): Flow<String?> = getSessionStream().map(::themeKeyOf)

    override fun currentThemeKey(): String? = themeKeyOf(session)

    private fun themeKeyOf(session: AuthSessionRef?): String? =
        session?.accessToken?.let { AccessTokenParser().fromAccessToken(it)?.theme }

    companion object {
        private const val DEFAULT_REFRESH_URL =
            "https://securetoken.googleapis.com/v1/token?key=YOUR_API_KEY"

        /** Legacy SharedPreferences keys — used only during one-time migration. */
        private object Keys {
            const val ACCESS_TOKEN = "auth_token"
            const val REFRESH_TOKEN = "auth_refresh_token"
            const val USER_ID = "auth_user_id"
            const val REFRESH_URL = "auth_refresh_url"
            const val EXPIRES_IN = "auth_expires_in"
        }
    }
}
