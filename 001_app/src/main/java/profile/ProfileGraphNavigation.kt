/*
 * Builds the profile navigation graph, which starts at ProfileRoute and holds its fragment.
 */
package profile

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

fun NavGraphBuilder.addProfileGraph() {
    navigation<ProfileGraph>(startDestination = ProfileRoute::class) {
        addProfileFragment()
    }
}
