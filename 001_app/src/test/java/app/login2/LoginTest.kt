/*
 * Two sign-in tests on MainActivity against the backend from BackendTestBase. The first goes
 * through the profile switcher: the login button starts an ACTION_VIEW intent whose last path
 * segment is login-confirm. A redirect intent carrying the tokens is then delivered through
 * newIntent, after which authProvider holds the session and the account name shows in Compose
 * text. Logging out then clears the access token. The second test hands the same tokens straight
 * to LoginFragment.onTokensReceived and checks LoginViewModel's loggedInState.
 */
package app.login2

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.resources.ids.ResourceIds
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.R
import de.dradefen.dalletec.awaitUi
import de.dradefen.dalletec.composeTexts
import de.dradefen.dalletec.resetComposeDispatcher
import de.dradefen.dalletec.tapText
import de.dradefen.dalletec.ui.login.LoginNavTargetType
import de.dradefen.dalletec.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Base64
import login.LoginViewModel

/** Login from the profile switcher: the sign-in page opens, its redirect stores the session, the account shows, logout clears it; tokens from the in-app sign-in page set the login state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class LoginTest : BackendTestBase() {
    @Before
    fun setUp() = resetComposeDispatcher()

    @Test
    fun loginStoresTheSessionShowsTheAccountAndLogoutClearsIt() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.onProfileClick()

        tapText(activity.getString(R.string.login_button))
        val signIn = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, signIn.action)
        assertEquals("login-confirm", signIn.data!!.lastPathSegment)

        // The id token follows the JWT layout of three dot-separated parts; the middle one is this
        // JSON, base64url-encoded without padding. Its user_id is what authProvider.userId must
        // return, and its name is what the account view must show.
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"user_id":"main-user","name":"Kim"}""".toByteArray())
        // The tokens travel in the URI fragment after '#'. The refresh URL points at the backend's
        // token path.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.example.app://oauth2redirect#idToken=h.$claims.s&refreshToken=r&refreshUrl=${backend.baseUrl}token")))
        // The session is waited for rather than asserted at once after newIntent.
        awaitUi("session") { activity.authProvider.isLoggedIn() }
        assertEquals("main-user", activity.authProvider.userId)
        // Reopening the switcher after sign-in must show the account named by the claims.
        activity.onProfileClick()
        awaitUi("account") { "Kim" in composeTexts() }

        tapText(activity.getString(ResourceIds.logoutLabel))
        awaitUi("logout") { !activity.authProvider.isLoggedIn() }
        // Logout clears the access token as well as the logged-in flag.
        assertNull(activity.authProvider.accessToken)
    }

    @Test
    fun tokensFromTheInAppSignInPageSetTheLoginState() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Navigates straight to the login graph; idling the main looper lets the navigation commit
        // before the fragment is read.
        activity.navHostFragment.navController.navigate(LoginGraph(LoginNavTargetType.LOGIN))
        shadowOf(Looper.getMainLooper()).idle()
        val login = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as LoginFragment
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"user_id":"main-user","name":"Kim"}""".toByteArray())
        // Same token layout as above, passed as id token, refresh token and refresh URL.
        login.onTokensReceived("h.$claims.s", "r", "${backend.baseUrl}token")
        // ViewModelProvider(activity) returns the activity-scoped LoginViewModel, whose
        // loggedInState the received tokens must have set.
        assertTrue(ViewModelProvider(activity)[LoginViewModel::class.java].loggedInState.get())
    }
}
