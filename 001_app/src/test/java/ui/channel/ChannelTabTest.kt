/*
 * Starts MainActivity against the test backend, navigates to the channel tab graph and reads the
 * tab's items from its ItemAdapter. It checks which channels are listed and in what order, taps
 * one channel's row, and waits for that channel's page to fill from the backend. Looper idling and
 * short real sleeps move the work forward between steps.
 */
package ui.channel

import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ard.model.Channel
import app.navgraph.ChannelTabRootGraph
import app.res.ViewIds
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.ui.main.MainActivity
import list.adapter.ItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The channel tab: the list of channels; a tap opens that channel's home page from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class ChannelTabTest : BackendTestBase() {
    /**
     * Reads every adapter item by position, whether or not its view has been laid out.
     */
    private fun items(list: RecyclerView) = (list.adapter as ItemAdapter).let { a -> (0 until a.itemCount).map { a.itemAt(it) } }

    @Test
    fun channelTabListsTheChannelsAndATapOpensThatChannelsHomePage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(ChannelTabRootGraph)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // Once navigation has run, the nav host's primary fragment is the tab's root fragment.
        val tab = host.childFragmentManager.primaryNavigationFragment as ChannelFragment2
        val list = tab.requireView().findViewById<RecyclerView>(ViewIds.frameListRecyclerView)

        val channels = items(list).filterIsInstance<Channel>()
        assertEquals(Channel.DasErsteChannel, channels.first())
        // Every listed channel has isArd false, two specific channels are left out, and NdrChannel
        // is present.
        assertTrue(Channel.NdrChannel in channels && channels.none { it.isArd || it == Channel.DwChannel || it == Channel.ZdfChannel })

        // The tab's own layout shows the channels on its first screen, below the header.
        val at = items(list).indexOf(Channel.NdrChannel)
        // A 100 ms looper step lets the RecyclerView lay out before its view holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val ndr = list.findViewHolderForAdapterPosition(at)?.itemView
        // If the row has no view holder, the failure message lists the child count and each
        // child's content description.
        assertTrue("${list.childCount} ${(0 until list.childCount).map { list.getChildAt(it).contentDescription }}", ndr != null)
        ndr!!.performClick()
        // One second of looper time lets the click navigate to the channel detail route.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.navController.currentDestination!!.hasRoute(ChannelDetailRoute::class))
        val page = host.childFragmentManager.primaryNavigationFragment as ChannelFragment
        assertEquals(Channel.NdrChannel, page.channel)
        val home = page.requireView().findViewById<RecyclerView>(ViewIds.refreshListRecyclerView)
        // Polls up to 50 times, 100 ms apart, until the channel page's adapter holds items from
        // the backend.
        repeat(50) { if (home.adapter!!.itemCount == 0) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(home.adapter!!.itemCount > 0)
    }
}
