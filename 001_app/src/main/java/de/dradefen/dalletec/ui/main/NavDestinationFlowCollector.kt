/*
 * Turns a flow of back stack entries into a flow of root-destination flags. Each collection wraps
 * the downstream collector in a new NavDestinationEmitter, so separate collectors share no
 * emitter.
 */
package de.dradefen.dalletec.ui.main

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavDestinationFlowCollector(
    private val flow: Flow<NavBackStackEntry>,
    private val activity: MainActivity,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(NavDestinationEmitter(collector, activity))
    }
}
