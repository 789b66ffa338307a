/*
 * Registers MyArdFragment as a navigation destination keyed by the type-safe MyArdRoute.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.addFragmentDestination() {
    fragment<MyArdFragment, MyArdRoute> {
        label = "MyArdFragment"
    }
}
