package ui.live.zendenia

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

/**
 * Nested graph keyed by ZendeniaLiveGraph; entering it always opens ZendeniaLiveRoute.
 */
fun NavGraphBuilder.addZendeniaLiveGraph() = navigation<ZendeniaLiveGraph>(
    startDestination = ZendeniaLiveRoute::class,
) {
    addZendeniaLiveFragment()
}
