/*
 * A cold flow that turns a ContentEntity flow into AgeGroup values by wrapping each collector in
 * an AgeGroupCollector.
 */
package de.dradefen.dalletec.ui.main

import content.ContentEntity
import designsystem.AgeGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Converts [ContentEntity] to [AgeGroup] flow. */
class AgeGroupFlow(
    private val source: Flow<ContentEntity?>
) : Flow<AgeGroup?> {

    override suspend fun collect(collector: FlowCollector<AgeGroup?>) {
        // Every collect call collects the source again.
        source.collect(AgeGroupCollector(collector))
    }
}
