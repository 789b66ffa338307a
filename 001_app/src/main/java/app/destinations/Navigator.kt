/*
 * Declares navigateTo overloads for a graph, a target or a route. By default, child safety is not
 * skipped and the options block is empty.
 */
package app.destinations

import androidx.navigation.NavOptionsBuilder

interface Navigator {

    fun navigateTo(
        graph: FlagHolder,
        skipChildSafety: Boolean = false,
        navOptionsBuilder: NavOptionsBuilder.() -> Unit = {},
    )

    fun navigateTo(
        target: NavTarget,
        skipChildSafety: Boolean = false,
        navOptionsBuilder: NavOptionsBuilder.() -> Unit = {},
    )

    fun navigateTo(
        route: Flag,
        skipChildSafety: Boolean = false,
        navOptionsBuilder: NavOptionsBuilder.() -> Unit = {},
    )
}
