/*
 * Holds an EPG response: the required channel and time-slot lists plus optional tracking data that
 * defaults to null.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonClass
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano

@JsonClass(generateAdapter = true)
data class EpgDto(val channels: List<EpgSingleChannelDto>,
                  val timeSlots: List<TimeSlotDto>,
                  val trackingPiano: TrackingPiano? = null)
