/*
 * Three entry points take a graph, a target or a route. Each has allowNavigationWhileOnChild,
 * false by default, and a NavOptionsBuilder block that is empty by default, so callers can pass
 * the destination alone.
 */
package app.navigation2

import androidx.navigation.NavOptionsBuilder
import app.destinations.Flag
import app.destinations.FlagHolder
import app.destinations.NavTarget

/** Navigation commands of the screens; the activity carries them out on its NavController. */
interface AppNavigator {
    fun navigateToGraph(
        graph: FlagHolder,
        allowNavigationWhileOnChild: Boolean = false,
        navOptionsBuilder: NavOptionsBuilder.() -> Unit = {}
    )

    fun navigateToTarget(
        target: NavTarget,
        allowNavigationWhileOnChild: Boolean = false,
        navOptionsBuilder: NavOptionsBuilder.() -> Unit = {}
    )

    fun navigateToRoute(
        route: Flag,
        allowNavigationWhileOnChild: Boolean = false,
        navOptionsBuilder: NavOptionsBuilder.() -> Unit = {}
    )
}
