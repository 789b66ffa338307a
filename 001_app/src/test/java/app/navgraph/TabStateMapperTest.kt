/*
 * Checks what toTabState makes of each kind of NavigationEvent, given a NavController and a
 * ChildNavigationManager. Route, target and graph events become a ForwardDirection whose first
 * flag depends on the destination. Their own boolean comes back as isSkipChildSafety. NavigateUp
 * becomes BackDirection.
 */
package app.navgraph

import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import app.destinations.GraphNavigation
import app.destinations.NavigationEvent
import app.destinations.RouteNavigation
import app.destinations.TargetNavigation
import app.navigation2.Destination
import app.player4.VideoRoute
import navigation.backhandler.ChildNavigationManager
import navigation.backhandler.NavDirection.BackDirection
import navigation.backhandler.NavDirection.ForwardDirection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.channel.ChannelDetailRoute

/** The direction that the main screen's parental guard is asked about, per navigation event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TabStateMapperTest {
    /**
     * The controller gets no graph, so its back stack stays empty. That is why a tab graph finds
     * no child entry below.
     */
    private val navController = NavController(ApplicationProvider.getApplicationContext())
    private val children = ChildNavigationManager()

    private fun direction(event: NavigationEvent) = event.toTabState(navController, children)

    @Test
    fun routesAreEnabledByTheirOwnRule() {
        // A known channel ("ard") gives true and "unknown" gives false. The event's true flag
        // comes back as isSkipChildSafety.
        assertEquals(ForwardDirection(true, isSkipChildSafety = true), direction(RouteNavigation(ChannelDetailRoute("ard"), true) {}))
        assertEquals(ForwardDirection(false), direction(RouteNavigation(ChannelDetailRoute("unknown"), false) {}))
        assertEquals(ForwardDirection(true), direction(RouteNavigation(StartTabRootGraph, false) {}))
        // For a VideoRoute, the first flag copies its isChildContent: true here, false on the next
        // line.
        assertEquals(ForwardDirection(true), direction(RouteNavigation(VideoRoute("v1", isChildContent = true), false) {}))
        assertEquals(ForwardDirection(false), direction(RouteNavigation(VideoRoute("v2", isChildContent = false), false) {}))
    }

    @Test
    fun targetsGraphsAndUp() {
        // A target event keeps its own skip flag, and Search yields false as its first flag.
        assertEquals(ForwardDirection(false, isSkipChildSafety = true), direction(TargetNavigation(Destination.Search(), true) {}))
        // A tab graph that is not on the back stack holds no child entry.
        assertEquals(ForwardDirection(false), direction(GraphNavigation(LiveTabRootGraph, false) {}))
        // Navigating up carries no flags and always maps to the single BackDirection.
        assertEquals(BackDirection, direction(NavigationEvent.NavigateUp.INSTANCE))
    }
}
