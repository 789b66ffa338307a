package de.dradefen.dalletec.api.model.ard.page

import com.squareup.moshi.JsonClass
import de.dradefen.dalletec.api.model.ard.tracking.Tracking
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.dalletec.api.model.ard.widget.Links
import de.dradefen.dalletec.api.model.ard.widget.Publisher
import de.dradefen.dalletec.api.model.ard.widget.SeriesItem

/**
 * images and widgets carry no element type, so no typed model is applied to their contents; the
 * flags fall back to false only when absent.
 */
@JsonClass(generateAdapter = true)
data class SeriesPage(
    val id: String,
    val title: String,
    val images: Map<*, *>,
    val publicationService: Publisher?,
    val tracking: Tracking,
    val trackingPiano: TrackingPiano?,
    val widgets: List<*>,
    val isChildContent: Boolean? = false,
    val isFamilyFriendly: Boolean? = false,
    val episode: SeriesItem?,
    val trailer: SeriesItem?,
    val synopsis: String?,
    val links: Links?
)
