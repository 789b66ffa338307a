/*
 * Registers EpgFragment as the navigation destination for EpgRoute, supplying EpgNavTypes.typeMap
 * for argument encoding.
 */
package epg

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder

fun NavGraphBuilder.registerEpgDestination() {
    val typeMap = EpgNavTypes.typeMap
    // Without typeMap the navigator would have no NavType for the route's custom argument.
    val destinationBuilder = FragmentNavigatorDestinationBuilder(
        provider.getNavigator(FragmentNavigator::class.java),
        EpgRoute::class,
        typeMap,
        EpgFragment::class
    )
    destinationBuilder.label = "EpgFragment"
    destination(destinationBuilder)
}
