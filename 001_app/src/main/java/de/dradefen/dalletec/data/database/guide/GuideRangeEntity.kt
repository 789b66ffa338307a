/*
 * Groups guide lists by date; it is not a Room entity itself.
 */
package de.dradefen.dalletec.data.database.guide

data class GuideRangeEntity(val guides: Map<Long, List<GuideEntity>>)
