/*
 * Registers the nested editorial graph under the EditorialGraph route, starting at EditorialRoute.
 */
package ui.editorial

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

internal fun NavGraphBuilder.registerEditorialGraph() {
    navigation<EditorialGraph>(startDestination = EditorialRoute::class) {
        addEditorialDestination()
    }
}
