/*
 * Immutable data model read and written by HighlightsPageJsonAdapter; unlike ChannelShowsPage,
 * personalized is a required non-null Boolean here, which leaves two nullable flags with false
 * defaults.
 */
package de.dradefen.dalletec.api.model.ard.page

import com.squareup.moshi.JsonClass
import de.dradefen.dalletec.api.model.ard.tracking.Tracking
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.dalletec.api.model.ard.widget.Links
import de.dradefen.dalletec.api.model.ard.widget.Widget

@JsonClass(generateAdapter = true)
data class HighlightsPage(
    val id: String,
    val links: Links,
    val personalized: Boolean,
    val tracking: Tracking,
    val trackingPiano: TrackingPiano?,
    val widgets: List<Widget>,
    val isChildContent: Boolean? = false,
    val isFamilyFriendly: Boolean? = false
)
