/*
 * Registers the nested graph keyed by AlphabetGraph, which starts at AlphabetRoute, the
 * destination that addAlphabetDestination adds.
 */
package app.alphabet

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

fun NavGraphBuilder.addAlphabetGraph() {
    navigation<AlphabetGraph>(startDestination = AlphabetRoute::class) {
        addAlphabetDestination()
    }
}
