/*
 * Adds the nested LoginGraph, which starts at and contains only the LoginRoute fragment.
 */
package app.login2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

fun NavGraphBuilder.addLoginGraph() = navigation<LoginGraph>(
    startDestination = LoginRoute::class,
) {
    addLoginDestination()
}
