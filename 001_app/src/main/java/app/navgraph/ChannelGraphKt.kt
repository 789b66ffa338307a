/*
 * Builds the channel tab's nested graph from the caller's lambda.
 */
package app.navgraph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import ui.channel.ChannelGraph

/**
 * Hängt den Channel-Graphen verschachtelt unter [ChannelTabRootGraph] ein.
 */
fun NavGraphBuilder.channelTabRootGraph(
    nestedChannelGraph: NavGraphBuilder.() -> Unit
) {
    // nestedChannelGraph must register a ChannelGraph destination, because startDestination names
    // it by class.
    navigation<ChannelTabRootGraph>(
        startDestination = ChannelGraph::class,
        builder = nestedChannelGraph
    )
}
