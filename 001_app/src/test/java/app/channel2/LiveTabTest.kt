package app.channel2

import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.fragment.NavHostFragment
import backend.ContentBackend
import de.dradefen.dalletec.stopAndForget
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.R
import de.dradefen.dalletec.ui.main.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

/** The live tab: a stream route opens the live channel page with its player area. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class LiveTabTest {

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
    fun streamRouteOpensTheLiveChannelPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(LiveRoute(LiveNavTargetType.Stream("daserste", "daserste-stream")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.navController.currentDestination!!.hasRoute(LiveRoute::class))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val page = host.childFragmentManager.primaryNavigationFragment as ChannelDetailFragment
        assertNotNull(page.requireView().findViewById(R.id.video))
    }
}
