/*
 * Describes one season through its identity, a page of episode teasers, accessibility flags and
 * optional typed tracking data.
 */
package api.model.series

import app.teaser3.TeaserEntity
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano

data class SeriesSeasonEntity(
    val id: String,
    val title: String,
    val pageNumber: Int,
    val pageSize: Int,
    val totalEpisodes: Int,
    val episodes: List<TeaserEntity>,
    val seasonNumber: String,
    val withAudiodescription: Boolean,
    val withOriginalVersion: Boolean,
    val withOriginalWithSubtitle: Boolean,
    val withSignLanguage: Boolean,
    val trackingPiano: TrackingPiano?
)
