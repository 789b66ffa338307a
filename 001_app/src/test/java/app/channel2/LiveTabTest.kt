package app.channel2

import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.fragment.NavHostFragment
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.R
import de.dradefen.dalletec.ui.main.MainActivity
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import de.dradefen.dalletec.awaitUi
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

/** The live tab: a stream route (a chosen live channel) opens the live channel page, whose player plays that channel's stream. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class LiveTabTest : BackendTestBase() {
    @Test
    fun streamRouteOpensTheLiveChannelPageAndPlaysItsStream() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(LiveRoute(LiveNavTargetType.Stream("ndr", "ndr")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.navController.currentDestination!!.hasRoute(LiveRoute::class))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val page = host.childFragmentManager.primaryNavigationFragment as ChannelDetailFragment
        val video = page.requireView().findViewById<ViewGroup>(R.id.video)
        fun stream() = ((video.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? PlayerView)?.player?.currentMediaItem?.localConfiguration?.uri.toString()
        awaitUi("NDR's stream in the player") { stream() == backend.baseUrl + "media/ndr.m3u8" }
    }
}
