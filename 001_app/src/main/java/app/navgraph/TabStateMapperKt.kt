package app.navgraph

import androidx.navigation.NavController
import app.data3.ChannelRegistry
import app.destinations.GraphNavigation
import app.destinations.NavigationEvent
import app.destinations.RouteNavigation
import app.destinations.TargetNavigation
import app.destinations.getGraphBackStackEntry
import ui.channel.ChannelDetailRoute
import navigation.backhandler.ChildNavigationManager
import navigation.backhandler.NavDirection
import navigation.backhandler.NavDirection.BackDirection
import navigation.backhandler.NavDirection.ForwardDirection

/**
 * Every forward direction passes isSkipChildSafety through unchanged. Only the enabled flag
 * differs per event type.
 */
fun NavigationEvent.toTabState(
    navController: NavController,
    childNavigationManager: ChildNavigationManager,
): NavDirection {
    return when (this) {
        is TargetNavigation -> ForwardDirection(
            target.isEnabled(),
            isSkipChildSafety = skipChildSafety,
        )

        is GraphNavigation -> {
            // Used to ask the back stack of the children.
            val graphEntry = navController.getGraphBackStackEntry(graph)
            // A graph that is not on the back stack, or has no child entry, gives false.
            val canPop = graphEntry?.let { childNavigationManager.childEntryFor(it) } != null
            ForwardDirection(canPop, isSkipChildSafety = skipChildSafety)
        }

        is RouteNavigation -> ForwardDirection(
            // A channel page needs a channel of the registry; the start tab is always enabled; every
            // other route answers by its own flag.
            when (val destination = route) {
                is ChannelDetailRoute -> ChannelRegistry.findChannel(destination.channelId) != null
                StartTabRootGraph -> true
                else -> destination.isEnabled()
            },
            isSkipChildSafety = skipChildSafety
        )

        // Going up never checks an enabled flag.
        else -> BackDirection
    }
}
