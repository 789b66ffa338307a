/*
 * Adds a nested graph, keyed by VideoGraph, whose start is VideoRoute.
 */
package app.player4

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

fun NavGraphBuilder.addVideoDestination() {
    navigation<VideoGraph>(startDestination = VideoRoute::class) {
        registerVideoDestination()
    }
}
