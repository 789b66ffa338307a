package profile

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.fragment.NavHostFragment
import app.profiles2.ProfileLoginRequired
import app.profiles2.ProfilesViewModel
import backend.ContentBackend
import de.dradefen.dalletec.stopAndForget
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The profile switcher: the profile button opens it; while nobody is signed in it offers the login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class ProfileSwitcherFragmentTest {

    companion object {
        private lateinit var backend: ContentBackend

        @org.junit.AfterClass
        @JvmStatic
        fun stopBackend() = backend.stopAndForget()

        @BeforeClass
        @JvmStatic
        fun backend() {
            backend = de.dradefen.dalletec.startBackend()
        }
    }

    @After
    fun tearDown() = de.dradefen.dalletec.resetWorkManager()

    @Test
    fun profileButtonOpensTheSwitcherOfferingLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.onProfileClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.navController.currentDestination!!.hasRoute(ProfileRoute::class))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ProfileSwitcherFragment)
        val profiles = ViewModelProvider(activity)[ProfilesViewModel::class.java]
        assertEquals(ProfileLoginRequired, runBlocking { profiles.getProfiles().first() })
    }
}
