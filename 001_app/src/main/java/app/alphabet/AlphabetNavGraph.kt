/*
 * Registers the alphabet screen in a navigation graph as a fragment destination keyed by
 * AlphabetRoute. It is shown by AlphabetFragment, uses no custom argument types and has the label
 * "Alphabet".
 */
package app.alphabet

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder

fun NavGraphBuilder.addAlphabetDestination() {
    val destinationBuilder = FragmentNavigatorDestinationBuilder(
        provider.getNavigator(FragmentNavigator::class.java),
        AlphabetRoute::class,
        emptyMap(),
        AlphabetFragment::class
    )
    destinationBuilder.label = "Alphabet"
    destination(destinationBuilder)
}
