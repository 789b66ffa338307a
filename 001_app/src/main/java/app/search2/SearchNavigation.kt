/*
 * Registers the search screen in a navigation graph as a fragment destination keyed by the
 * SearchRoute type, with no custom argument types and a fixed label.
 */
package app.search2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder

fun NavGraphBuilder.addSearchDestination()
{
    val navigator = provider.getNavigator(FragmentNavigator::class.java)
    val destination = FragmentNavigatorDestinationBuilder(
        navigator,
        SearchRoute::class,
        typeMap = emptyMap(),
        SearchFragment::class
    ).apply {
        label = "SearchFragment"
    }
    this.destination(destination)
}
