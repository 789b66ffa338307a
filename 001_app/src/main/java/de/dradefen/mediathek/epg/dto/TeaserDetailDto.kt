package de.dradefen.mediathek.epg.dto

import c3.i_2
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano

/**
 * Both fields are required. The adapter throws when either is missing or null.
 */
@i_2(generateAdapter = true)
data class TeaserDetailDto(
  val teaser: TeaserDto,
  val trackingPiano: TrackingPiano,
)
