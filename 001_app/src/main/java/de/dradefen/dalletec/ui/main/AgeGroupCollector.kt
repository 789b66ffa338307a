/*
 * Maps each incoming ContentEntity to an AgeGroup and forwards it downstream, one value out per
 * value in.
 */
package de.dradefen.dalletec.ui.main

import content.ContentEntity
import designsystem.AgeGroup
import kotlinx.coroutines.flow.FlowCollector

/** Converts [ContentEntity] to [AgeGroup] values. */
class AgeGroupCollector(
    private val collector: FlowCollector<AgeGroup?>
) : FlowCollector<ContentEntity?> {

    override suspend fun emit(value: ContentEntity?) {
        // A null entity passes a null rating to AgeGroup.lookup, which decides the result.
        val ageGroup = AgeGroup.lookup(value?.ageRating())
        collector.emit(ageGroup)
    }
}
