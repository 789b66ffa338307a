/*
 * Registers InfoPageFragment as the destination for InfoRoute, with no custom argument type
 * mappings.
 */
package info.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.addInfoFragment() {
    fragment<InfoPageFragment, InfoRoute>(
        typeMap = emptyMap()
    ) {
        label = "InfoFragment"
    }
}
