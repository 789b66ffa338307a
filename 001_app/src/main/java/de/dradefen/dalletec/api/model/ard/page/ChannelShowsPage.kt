/*
 * Immutable data model with a required id, title, tracking, widgets and links, an optional
 * trackingPiano, and three nullable flags that default to false; ChannelShowsPageJsonAdapter reads
 * and writes it.
 */
package de.dradefen.dalletec.api.model.ard.page

import com.squareup.moshi.JsonClass
import de.dradefen.dalletec.api.model.ard.tracking.Tracking
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.dalletec.api.model.ard.widget.Links
import de.dradefen.dalletec.api.model.ard.widget.Widget

@JsonClass(generateAdapter = true)
data class ChannelShowsPage(
    val id: String,
    val title: String,
    val tracking: Tracking,
    val trackingPiano: TrackingPiano?,
    val widgets: List<Widget>,
    val isChildContent: Boolean? = false,
    val isFamilyFriendly: Boolean? = false,
    val personalized: Boolean? = false,
    val links: Links
)
