package app.navgraph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import app.channel2.LiveGraph
import app.channel2.LiveNavTargetType
import ui.live.zendenia.ZendeniaLiveGraph

fun NavGraphBuilder.liveTabRootGraph(nestedLiveGraph: NavGraphBuilder.() -> Unit) {
    // The tab opens on the live overview target.
    navigation<LiveTabRootGraph>(
        startDestination = LiveGraph(LiveNavTargetType.Initial),
        builder = nestedLiveGraph,
    )
}

fun NavGraphBuilder.zendeniaLiveTabRootGraph(
    nestedZendeniaLiveGraph: NavGraphBuilder.() -> Unit,
) {
    // This uses the same LiveTabRootGraph route as liveTabRootGraph, with the Zendenia graph as its
    // start.
    navigation<LiveTabRootGraph>(
        startDestination = ZendeniaLiveGraph::class,
        builder = nestedZendeniaLiveGraph,
    )
}
