package de.dradefen.dalletec.ui.main

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Checks that the current navigation destination is not the "myARD" route. */
class NotMyArdRouteFlow(
    private val source: Flow<NavBackStackEntry>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // One Boolean per upstream entry; equal consecutive values are not filtered here.
        source.collect(NotMyArdRouteCollector(collector))
    }
}
