/*
 * Holds one player page read from JSON: an id, rating, title, tracking data, links and a widget
 * list. It also has two optional flags that default to false.
 */
package de.dradefen.dalletec.api.model.ard.page

import com.squareup.moshi.JsonClass
import de.dradefen.dalletec.api.model.ard.tracking.Tracking
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.dalletec.api.model.ard.widget.Links
import de.dradefen.dalletec.api.model.ard.widget.player.WidgetBase

/**
 * Through this annotation, Moshi pairs the class with PlayerPageJsonAdapter for reading and
 * writing.
 */
@JsonClass(generateAdapter = true)
data class PlayerPage(
    val id: String,
    val fskRating: String,
    val title: String,
    val tracking: Tracking,
    val trackingPiano: TrackingPiano?,
    val links: Links,
    val personalized: Boolean,
    val widgets: List<WidgetBase>,
    val isChildContent: Boolean? = false,
    val isFamilyFriendly: Boolean? = false
)
