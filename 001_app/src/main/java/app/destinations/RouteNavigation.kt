/*
 * Event data for navigating to one route, with a flag for skipping child safety and a
 * NavOptionsBuilder block; its string form is labelled Route.
 */
package app.destinations

import androidx.navigation.NavOptionsBuilder

data class RouteNavigation(
    val route: Flag,
    val skipChildSafety: Boolean,
    val navOptionsBuilder: NavOptionsBuilder.() -> Unit,
): NavigationEvent {
    override fun toString(): String =
        "Route(route=$route, skipChildSafety=$skipChildSafety, navOptionsBuilder=$navOptionsBuilder)"
}
