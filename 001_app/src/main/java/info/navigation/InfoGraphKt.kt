/*
 * Adds the InfoGraph nested graph, which starts at InfoRoute and contains the info fragment.
 */
package info.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

fun NavGraphBuilder.addInfoGraph() {
    navigation<InfoGraph>(
        startDestination = InfoRoute::class,
        typeMap = emptyMap()
    ) {
        addInfoFragment()
    }
}
