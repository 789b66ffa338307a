/*
 * Back stack lookups for a graph and for its start destination that return null instead of
 * throwing when an entry cannot be found.
 */
package app.destinations

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination

fun NavController.getGraphBackStackEntry(graphRoute: FlagHolder): NavBackStackEntry? {
    // Any exception from the lookup becomes null, and an entry whose destination is not a NavGraph
    // is also rejected.
    return runCatching { getBackStackEntry(graphRoute) }
        .getOrNull()
        ?.takeIf { it.destination is NavGraph }
}

fun NavController.getStartDestinationBackStackEntry(navGraphRoute: FlagHolder): NavBackStackEntry? {
    val graphBackStackEntry = getGraphBackStackEntry(navGraphRoute)

    val navGraph = graphBackStackEntry?.destination as? NavGraph

    // findStartDestination descends through nested graphs to a leaf. Its route is then looked up,
    // and a missing graph, route or entry yields null.
    return navGraph
        ?.findStartDestination()
        ?.route
        ?.let { startDestinationRoute ->
            runCatching { getBackStackEntry(startDestinationRoute) }
                .getOrNull()
        }
}
