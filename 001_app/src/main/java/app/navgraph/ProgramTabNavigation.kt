/*
 * Adds a nested graph, routed by ProgramTabRootGraph, whose start destination is EpgGraph with the
 * Initial target type.
 */
package app.navgraph

import androidx.navigation.NavGraphBuilder
import epg.EpgGraph
import epg.EpgNavTargetType

fun NavGraphBuilder.programTabRootGraph(nestedEpgGraph: NavGraphBuilder.() -> Unit) {
    val navigation =
        NavGraphBuilder(provider, EpgGraph(EpgNavTargetType.Initial), ProgramTabRootGraph::class, emptyMap())
    nestedEpgGraph(navigation)
    destination(navigation)
}
