package epg

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

// Nested graph routed by EpgGraph, starting at EpgRoute
fun NavGraphBuilder.addEpgGraph() {
    // The type map lets EpgNavTargetType travel as a route argument.
    navigation<EpgGraph>(startDestination = EpgRoute::class, typeMap = EpgNavTypes.typeMap) {
        registerEpgDestination()
    }
}
