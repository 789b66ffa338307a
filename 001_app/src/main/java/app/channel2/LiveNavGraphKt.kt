/*
 * Adds one fragment destination to a navigation graph for LiveRoute, using LiveNavArgs.typeMap for
 * its arguments and ChannelDetailFragment as the screen.
 */
package app.channel2

import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder

fun NavGraphBuilder.addLiveScreens() {
    val destinationBuilder: NavDestinationBuilder<FragmentNavigator.Destination> =
        FragmentNavigatorDestinationBuilder(
            provider.getNavigator(FragmentNavigator::class.java),
            LiveRoute::class,
            LiveNavArgs.typeMap,
            ChannelDetailFragment::class
        )
    destinationBuilder.label = "LiveFragment"
    // The label has to be set before this call, which adds the built destination to the graph.
    destination(destinationBuilder)
}
