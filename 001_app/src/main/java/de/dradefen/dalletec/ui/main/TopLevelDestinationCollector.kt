/*
 * For each back-stack entry, emits whether its destination is the start of the graph two levels
 * up, and whether that graph matches one of MainActivity's top-level routes.
 */
package de.dradefen.dalletec.ui.main

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraph.Companion.findStartDestination
import kotlinx.coroutines.flow.FlowCollector

/** Checks if the current navigation destination is basically a top-level destination. */
class TopLevelDestinationCollector(
    private val collector: FlowCollector<Boolean>,
    private val activity: MainActivity
) : FlowCollector<NavBackStackEntry> {

    override suspend fun emit(value: NavBackStackEntry) {
        // Example: destination D sits in graph G, which sits in graph P. The result is true if P
        // has a top-level route and P's start destination, followed down through nested graphs,
        // has D's id. A missing parent or grandparent gives false.
        val isTopLevel = value.destination.parent?.parent?.let { parent ->
            activity.topLevelDestinations.any {
                parent.hasRoute(it::class) &&
                        parent.findStartDestination().id == value.destination.id
            }
        } ?: false

        collector.emit(isTopLevel)
    }
}
