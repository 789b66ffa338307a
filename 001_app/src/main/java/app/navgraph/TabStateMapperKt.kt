package app.navgraph

import androidx.navigation.NavController
import app.data3.ChannelRegistry
import app.destinations.GraphNavigation
import app.destinations.NavigationEvent
import app.destinations.RouteNavigation
import app.destinations.TargetNavigation
import app.destinations.findGraphEntry
import app.navigation2.Destination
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
            target.isEnabled,
            isSkipChildSafety = isSkipChildSafety,
        )

        is GraphNavigation -> {
            // Used to ask the back stack of the children.
            val graphEntry = navController.findGraphEntry(graph)
            // A graph that is not on the back stack, or has no child entry, gives false.
            val canPop = graphEntry?.let { childNavigationManager.childEntryFor(it) } != null
            ForwardDirection(canPop, isSkipChildSafety = isSkipChildSafety)
        }

        is RouteNavigation -> ForwardDirection(
            // All destinations not listed here are never enabled
            when (val destination = route as Destination) {
                is Destination.Channel -> ChannelRegistry.contains(destination.channel)
                is Destination.Show -> destination.isEnabled
                is Destination.Item -> destination.isEnabled
                is Destination.Live.Stream -> ChannelRegistry.contains(destination.channel)
                is Destination.Collection -> destination.isEnabled
                // Start and Grouping are always enabled and have no flag to check.
                Destination.Start, is Destination.Grouping -> true
                is Destination.Editorial -> destination.isEnabled
                is Destination.Player -> destination.isEnabled
                is Destination.Playlist -> destination.isEnabled
                else -> false
            },
            isSkipChildSafety = isSkipChildSafety
        )

        // Going up never checks an enabled flag.
        NavigationEvent.NavigateUp -> BackDirection
    }
}
