/*
 * Registers the settings navigation graph, whose start destination is the SettingsRoute fragment
 * destination labelled "SettingsFragment".
 */
package ui.settings

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation

fun NavGraphBuilder.addSettingsGraph() {
    navigation<SettingsGraph>(startDestination = SettingsRoute::class) {
        addSettingsRoute()
    }
}

fun NavGraphBuilder.addSettingsRoute() = fragment<SettingsFragment, SettingsRoute> {
    label = "SettingsFragment"
}
