/*
 * Event data for navigating to a whole graph, with a flag for skipping child safety and a
 * NavOptionsBuilder block.
 */
package app.destinations

import androidx.navigation.NavOptionsBuilder

data class GraphNavigation(
    val graph: FlagHolder,
    val skipChildSafety: Boolean,
    val navOptionsBuilder: NavOptionsBuilder.() -> Unit,
): NavigationEvent {
    override fun toString(): String =
        "Graph(graph=$graph, skipChildSafety=$skipChildSafety, navOptionsBuilder=$navOptionsBuilder)"
}
