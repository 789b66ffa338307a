/*
 * Pairs a teaser with its tracking data; both are required in JSON.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonClass
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano

@JsonClass(generateAdapter = true)
data class TeaserDetailDto(
  val teaser: TeaserDto,
  val trackingPiano: TrackingPiano,
)
