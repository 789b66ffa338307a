/*
 * Describes one channel's EPG payload that Moshi builds from JSON. The id, crid and time slots are
 * required, the local channel list may be null, and trackingPiano falls back to null when it is
 * absent.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonClass
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@JsonClass(generateAdapter = true)
data class EpgSingleChannelDto(
    val id: String,
    val crid: String,
    val timeSlots: List<List<TeaserDto>>,
    val localChannelList: List<LocalChannelDto>?,
    val trackingPiano: TrackingPiano? = null,
) {
    // Every teaser of all time slots followed by its follow-ups, without duplicates
    val uniqueTeasers: ImmutableList<TeaserDto>
        get() = timeSlots.flatten().map { it.followUps?.let { item -> listOf(it, *item.toTypedArray()) } ?: listOf(it) }.flatten().distinctBy { it.contentId }.toImmutableList()

    /**
     * Null when the list is null or when no entry has localDefault exactly true.
     */
    val localChannelName: String?
        get() = localChannelList?.find { it.localDefault == true }?.id
}
