/*
 * Registers the nested live navigation graph, which starts at LiveRoute and decodes arguments
 * using the shared type map.
 */
package app.channel2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

fun NavGraphBuilder.addLiveDestination() {
    navigation<LiveGraph>(
        startDestination = LiveRoute::class,
        typeMap = LiveNavArgs.typeMap
    ) {
        addLiveScreens()
    }
}
