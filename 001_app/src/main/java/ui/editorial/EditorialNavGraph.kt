/*
 * Registers the editorial fragment destination, keyed by EditorialRoute, in navigation.
 */
package ui.editorial

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.addEditorialDestination() {
    fragment<EditorialFragment, EditorialRoute> {
        label = "EditorialFragment"
    }
}
