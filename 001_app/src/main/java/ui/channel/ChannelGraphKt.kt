/*
 * Builds the nested channel graph under ChannelGraph, starting at ChannelRoute. The list and
 * detail destinations are added first, then each caller-supplied nested graph in the order given,
 * so all of them are reachable from the channel screen.
 */
package ui.channel

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

fun NavGraphBuilder.addChannelGraph(
    nestedEditorialGraph: NavGraphBuilder.() -> Unit,
    nestedCompilationGraph: NavGraphBuilder.() -> Unit,
    nestedSeriesGraph: NavGraphBuilder.() -> Unit,
    nestedVideoGraph: NavGraphBuilder.() -> Unit,
    nestedAlphabetGraph: NavGraphBuilder.() -> Unit,
    nestedEpgGraph: NavGraphBuilder.() -> Unit
) {
    navigation<ChannelGraph>(startDestination = ChannelRoute::class) {
        addChannelDestination()
        addChannelDetailDestination()
        nestedEditorialGraph()
        nestedCompilationGraph()
        nestedSeriesGraph()
        nestedVideoGraph()
        nestedAlphabetGraph()
        nestedEpgGraph()
    }
}
