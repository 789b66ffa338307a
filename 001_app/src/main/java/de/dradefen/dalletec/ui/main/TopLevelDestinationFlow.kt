package de.dradefen.dalletec.ui.main

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Checks if the current navigation destination is basically a top-level destination. */
class TopLevelDestinationFlow(
    private val source: Flow<NavBackStackEntry>,
    private val activity: MainActivity,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // One Boolean per back stack entry, with repeated equal values passed through unfiltered.
        source.collect(TopLevelDestinationCollector(collector, activity))
    }
}
