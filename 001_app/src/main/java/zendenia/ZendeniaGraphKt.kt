/*
 * Registers a nested navigation graph, typed by ZendeniaVideoGraph, that starts at
 * ZendeniaVideoRoute and holds the video fragment.
 */
package zendenia

import androidx.navigation.NavGraphBuilder

fun NavGraphBuilder.addZendeniaGraph() {
    destination(
        NavGraphBuilder(provider, ZendeniaVideoRoute::class, ZendeniaVideoGraph::class, emptyMap()).apply {
            addZendeniaFragment()
        }
    )
}
