/*
 * Drives MainActivity under Robolectric against the test backend from BackendTestBase. Navigating
 * to a LiveRoute with a stream target must open ChannelDetailFragment, and its player must end up
 * on the channel's m3u8 URL. Rebinding the page's list must leave the channels' section with one
 * row kind. Navigation is settled by idling the main looper, and awaitUi polls each condition that
 * depends on the network or on async binding.
 */
package app.channel2

import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.fragment.NavHostFragment
import de.dradefen.dalletec.BackendTestBase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.R
import de.dradefen.dalletec.ui.main.MainActivity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.live.LivestreamSection
import list.adapter.ItemAdapter
import androidx.media3.ui.PlayerView
import de.dradefen.dalletec.awaitUi
import de.dradefen.dalletec.views
import org.junit.Assert.assertEquals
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
        // setup() takes the activity through create, start and resume, so its navController exists
        // before navigating.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(LiveRoute(LiveNavTargetType.Stream("ndr", "ndr")))
        // Idling the main looper lets the navigation and its fragment transaction complete before
        // the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.navController.currentDestination!!.hasRoute(LiveRoute::class))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // The nav host's primary navigation fragment is the fragment of the current destination.
        val page = host.childFragmentManager.primaryNavigationFragment as ChannelDetailFragment
        val video = page.requireView().findViewById<ViewGroup>(R.id.video)
        // The player view sits two levels inside the video container. Each step uses as? or ?., so
        // until the player and its media item exist the result is the string "null" and awaitUi
        // keeps polling.
        fun stream() = ((video.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? PlayerView)?.player?.currentMediaItem?.localConfiguration?.uri.toString()
        awaitUi("NDR's stream in the player") { stream() == backend.baseUrl + "media/ndr.m3u8" }
    }

    /** The live channels' section, bound again as the page's list is refreshed, keeps one kind of row for its channels. */
    @Test
    fun channelSectionBoundAgainKeepsOneRowKind() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(LiveRoute(LiveNavTargetType.Stream("ndr", "ndr")))
        fun channels() = views(activity.window.decorView).firstOrNull { it.id == R.id.channelRecyclerView } as RecyclerView?
        awaitUi("the livestreams on the page") { (activity.findViewById<RecyclerView>(R.id.list)?.adapter as ItemAdapter?)?.currentList?.any { it is LivestreamSection } == true }
        // The list is looked up again after the wait, when its adapter already holds a
        // LivestreamSection.
        val page = activity.findViewById<RecyclerView>(R.id.list)
        // Scrolling to the last position makes the RecyclerView bind its last row, and the wait
        // below then finds the nested channel list.
        page.scrollToPosition(page.adapter!!.itemCount - 1)
        awaitUi("the channels' section") { channels()?.adapter != null }
        // Two full rebinds. Each waits until no layout is pending, so each binding pass finishes
        // before the next one starts.
        repeat(2) {
            page.adapter!!.notifyDataSetChanged()
            awaitUi("the page bound again") { !page.isLayoutRequested }
        }
        // Exactly one row kind may remain after the rebinds; a count above one means binding again
        // registered another.
        assertEquals(1, (channels()!!.adapter as ItemAdapter).delegate().list.size)
    }
}
