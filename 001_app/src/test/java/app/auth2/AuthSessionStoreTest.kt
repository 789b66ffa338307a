/*
 * Checks the session store against the auth_preferences file and an in-memory profile DAO. Saving
 * a session logs the user in and clear logs them out. Legacy auth_* keys found when the store is
 * built move into the profile. A login redirect, split into id token, refresh token and refresh
 * URL, goes through TokenRefresher into the store. Each store gets Dispatchers.Unconfined, so work
 * it launches runs in the calling thread before the next assertion.
 */
package app.auth2

import android.content.Context
import app.auth.profile.AccessTokenParser
import auth.token.TokenRefresher
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import login.LoginViewModel
import androidx.test.core.app.ApplicationProvider
import app.profiles.ProfileDao
import app.profiles.UserProfileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.InterceptorProvider

/** Login keeps the tokens with the current profile, logout clears them; old auth_* keys move over once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthSessionStoreTest {

    /**
     * In-memory ProfileDao over one MutableStateFlow. Every write replaces the whole list, so
     * collectors of both observe methods see each change. setCurrentUser marks only the row with
     * that userId as current and all others false. updateProfiles upserts by userId: it drops rows
     * whose id matches and appends the new ones, so an updated row moves to the end of the list.
     */
    private class RowsDao : ProfileDao {
        val rows = MutableStateFlow(emptyList<UserProfileEntity>())
        override fun observeProfiles() = rows
        override fun observeCurrentProfiles() = rows.map { list -> list.filter { it.isCurrentUser } }
        override fun setCurrentUser(userId: String) { rows.value = rows.value.map { it.copy(isCurrentUser = it.userId == userId) } }
        /**
         * Removal uses data-class equality, so a row whose fields changed since it was read is not
         * removed.
         */
        override fun deleteProfiles(profiles: List<UserProfileEntity>) { rows.value = rows.value - profiles.toSet() }
        override fun updateProfiles(profiles: List<UserProfileEntity>) {
            rows.value = rows.value.filter { row -> profiles.none { it.userId == row.userId } } + profiles
        }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. This one object is handed to every store, so keys written
     * into it before construction are what the migration finds.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("auth_preferences", 0)

    @Test
    fun loginStoresTheSessionAndLogoutClearsIt() {
        val store = AuthSessionStore(Dispatchers.Unconfined, prefs, InterceptorProvider(RowsDao()))
        assertFalse(store.isLoggedIn())

        // The last argument, 3600, gives an expiry later than the current time, which is all the
        // later check relies on.
        store.saveSession("access", "refresh", "id-token", "https://refresh.example", "user-1", 3600)
        assertTrue(store.isLoggedIn())
        assertEquals("user-1", store.getUserId())
        assertTrue(store.getExpiresAt() > System.currentTimeMillis())

        store.clear()
        assertFalse(store.isLoggedIn())
        assertNull(store.getAccessToken())
    }

    @Test
    fun legacyKeysMoveIntoTheProfileAndAreDeleted() {
        prefs.edit().putString("auth_token", "old-access").putString("auth_refresh_token", "old-refresh")
            .putString("auth_user_id", "user-2").putString("auth_refresh_url", "https://refresh.example").commit()

        val store = AuthSessionStore(Dispatchers.Unconfined, prefs, InterceptorProvider(RowsDao()))

        assertEquals("old-access", store.getAccessToken())
        // A migrated session carries no id token, so it counts as logged out.
        assertFalse(store.isLoggedIn())
        // The legacy key is gone after the move, so a second store built on these preferences
        // would find nothing to migrate.
        assertFalse(prefs.contains("auth_token"))
    }

    @Test
    fun loginRedirectStoresTheTokensAndTheLoginErrorSignsOut() {
        // Runs RxJava io work on the calling thread, so the refresh has finished before the
        // assertions; the handler is global and is reset at the end.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val store = AuthSessionStore(Dispatchers.Unconfined, prefs, InterceptorProvider(RowsDao()))
        // payload: {"user_id":"user-3","name":"Kind","age_rating":"6","theme":"dark"}
        val redirect = "com.example.app://oauth2redirect#idToken=h.eyJ1c2VyX2lkIjoidXNlci0zIiwibmFtZSI6IktpbmQiLCJhZ2VfcmF0aW5nIjoiNiIsInRoZW1lIjoiZGFyayJ9.s" +
            "&refreshToken=r-1&refreshUrl=https%3A%2F%2Frefresh.example"
        // This is auth.login.TokenRefresher, not the imported auth.token.TokenRefresher; its
        // functions pull each parameter out of the redirect's fragment.
        val parse = auth.login.TokenRefresher

        // The store's user id and theme are then read from the id token's payload, as the
        // assertions below show.
        TokenRefresher(store, AccessTokenParser())
            .refresh(TokenRefresher.Params(parse.getIdToken(redirect)!!, parse.getRefreshToken(redirect)!!, parse.getRefreshUrl(redirect)!!))

        val login = LoginViewModel(store)
        assertTrue(login.isLoggedIn)
        assertEquals("user-3", store.getUserId())
        assertEquals("dark", store.currentThemeKey())
        // The access token that the refresh stored must parse to a child's profile.
        assertTrue(AccessTokenParser().fromAccessToken(store.getAccessToken()!!)!!.isChild)

        // onLoginError signs out, so the same view model then reports logged out.
        login.onLoginError()
        assertFalse(login.isLoggedIn)
        RxJavaPlugins.reset()
    }
}
