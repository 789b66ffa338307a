/*
 * Maps each back stack entry to whether its destination matches any of the activity's root
 * destinations, then forwards that flag downstream.
 */
package de.dradefen.dalletec.ui.main

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import kotlinx.coroutines.flow.FlowCollector

internal class NavDestinationEmitter(
    private val collector: FlowCollector<Boolean>,
    private val activity: MainActivity,
) : FlowCollector<NavBackStackEntry> {

    override suspend fun emit(value: NavBackStackEntry) {
        // If rootDestinations is empty, any returns false, so every entry is reported as not root.
        val isRoot = activity.rootDestinations.any { value.destination.hasRoute(it) }
        collector.emit(isRoot)
    }
}
