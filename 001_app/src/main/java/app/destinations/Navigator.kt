package app.destinations

import androidx.navigation.NavOptionsBuilder

/**
 * By default, every overload keeps child safety on (skipChildSafety false) and applies no extra
 * nav options.
 */
interface Navigator {

    fun navigateTo(
        graph: GraphRoute,
        skipChildSafety: Boolean = false,
        navOptionsBuilder: NavOptionsBuilder.() -> Unit = {},
    )

    fun navigateTo(
        target: NavTarget,
        skipChildSafety: Boolean = false,
        navOptionsBuilder: NavOptionsBuilder.() -> Unit = {},
    )

    fun navigateTo(
        route: Route,
        skipChildSafety: Boolean = false,
        navOptionsBuilder: NavOptionsBuilder.() -> Unit = {},
    )
}
