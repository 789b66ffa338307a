/*
 * Turns each back-stack entry into a Boolean, true unless its destination carries the MyArdRoute
 * route, and emits it downstream.
 */
package de.dradefen.dalletec.ui.main

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import kotlinx.coroutines.flow.FlowCollector
import app.navigation.MyArdRoute

/** Checks that the current navigation destination is not the [MyArdRoute]. */
class NotMyArdRouteCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<NavBackStackEntry> {

    override suspend fun emit(value: NavBackStackEntry) {
        // hasRoute looks only at this destination, not at its parent graphs, so an entry nested
        // under a MyArdRoute graph still yields true.
        val isNotMyArdRoute = !value.destination.hasRoute<MyArdRoute>()
        collector.emit(isNotMyArdRoute)
    }
}
