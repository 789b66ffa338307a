/*
 * Drives the real MainActivity against the test backend. It signs in by delivering an OAuth
 * redirect intent, opens the profile switcher, and then works the Compose UI through shared
 * helpers that tap text, read texts and wait for conditions. Each test starts a fresh activity,
 * and the Compose dispatcher is reset before each one. The checks cover the login offer when
 * signed out, switching profiles with the theme following, the PIN needed to leave a child
 * profile, and the account pages opened for adding and editing profiles.
 */
package profile

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.fragment.NavHostFragment
import app.profiles2.ProfileLoginRequired
import app.profiles2.ProfilesViewModel
import app.resources.ids.ResourceIds
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.R
import de.dradefen.dalletec.awaitUi
import de.dradefen.dalletec.composeNodes
import de.dradefen.dalletec.composeTexts
import de.dradefen.dalletec.resetComposeDispatcher
import de.dradefen.dalletec.tapText
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.ui.main.MainActivity
import designsystem.AppColorScheme
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Base64

/** The profile switcher: it offers the login while nobody is signed in, lists the account's profiles, switches (the theme follows), guards a child profile with its PIN and opens the account pages that create and edit profiles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class ProfileSwitcherFragmentTest : BackendTestBase() {
    @Before
    fun setUp() = resetComposeDispatcher()

    /** Signs in through the app's OAuth redirect with a token of [claims] and opens the switcher. */
    private fun signIn(claims: String): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The claims are base64url-encoded without padding and become the middle part of a
        // three-part id token between the fixed parts h and s. The user id, theme and PIN that the
        // tests expect come from these claims.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toByteArray())
        // The redirect reaches the running activity as a new intent. Its fragment carries the id
        // token, a refresh token, and a refresh URL on the test backend.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.example.app://oauth2redirect#idToken=h.$payload.s&refreshToken=r&refreshUrl=${backend.baseUrl}token")))
        val activity = controller.get()
        // Login completes asynchronously, so the switcher is opened only after the auth provider
        // reports a session.
        awaitUi("session") { activity.authProvider.isLoggedIn() }
        activity.onProfileClick()
        return activity
    }

    @Test
    fun profileButtonOpensTheSwitcherOfferingLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.onProfileClick()
        // Idling the main looper lets navigation settle before the current destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.navController.currentDestination!!.hasRoute(ProfileRoute::class))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ProfileSwitcherFragment)
        val profiles = ViewModelProvider(activity)[ProfilesViewModel::class.java]
        // With no session, the profiles flow first yields ProfileLoginRequired; runBlocking only
        // reads that first value.
        assertEquals(ProfileLoginRequired, runBlocking { profiles.getProfiles().first() })
    }

    @Test
    fun switchingToAnotherProfileOfTheAccountTakesItsSessionAndTheme() {
        val activity = signIn("""{"user_id":"main-user","name":"Kim","theme":"dark"}""")
        // The main container's background is the theme's background colour, so comparing it with
        // each scheme's colour shows which theme is applied.
        fun background() = (activity.findViewById<View>(R.id.main_container).background as ColorDrawable).color
        assertEquals(AppColorScheme.Dark.background.toArgb(), background())

        tapText("Juli")
        // The session switch and the theme change are awaited separately, because both happen
        // asynchronously.
        awaitUi("switch to Juli") { activity.authProvider.userId == "child-user" }
        awaitUi("Juli's light theme") { background() == AppColorScheme.Light.background.toArgb() }
    }

    @Test
    fun leavingAChildProfileTakesItsPin() {
        // This token signs in as a child profile with an age rating and a PIN, so switching to the
        // other profile asks for that PIN.
        val activity = signIn("""{"user_id":"child-user","name":"Juli","age_rating":"6","pin":"1234"}""")
        tapText("Kim")
        awaitUi("PIN dialog") { activity.getString(ResourceIds.pin_dialog_title) in composeTexts() }
        // The PIN field is found as the first Compose node that offers SetText, and that action
        // enters the PIN directly.
        fun enter(pin: String) = composeNodes().first { it.config.contains(SemanticsActions.SetText) }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(pin))

        enter("0000")
        awaitUi("wrong PIN") { activity.getString(ResourceIds.pin_dialog_wrong_pin) in composeTexts() }
        // After a wrong PIN, the session stays on the child profile.
        assertEquals("child-user", activity.authProvider.userId)

        enter("1234")
        awaitUi("switch to Kim") { activity.authProvider.userId == "main-user" }
    }

    @Test
    fun addingAndEditingProfilesOpenTheAccountPagesWithTheSession() {
        val activity = signIn("""{"user_id":"main-user","name":"Kim"}""")
        // nextStartedActivity takes and removes the next recorded activity start, so each call
        // reads the intent from one tap.
        fun opened() = shadowOf(activity).nextStartedActivity.data!!

        // The add-profile label is shown across lines, so its spaces become line breaks to match
        // the displayed text exactly.
        tapText(activity.getString(ResourceIds.addProfile).replace(" ", "\n"))
        assertEquals("profil-erstellen", opened().lastPathSegment)

        tapText(activity.getString(ResourceIds.editProfileLabel))
        val edit = opened()
        assertEquals("profil-bearbeiten", edit.lastPathSegment)
        // The edit page receives the current access token as idToken in its URL fragment.
        assertEquals("idToken=${activity.authProvider.accessToken}", edit.fragment)
    }
}
