package ui.settings

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

fun NavGraphBuilder.addSettingsGraph() {
    // Opening this graph lands on SettingsRoute first.
    navigation<SettingsGraph>(startDestination = SettingsRoute::class) {
        addSettingsRoute()
    }
}
