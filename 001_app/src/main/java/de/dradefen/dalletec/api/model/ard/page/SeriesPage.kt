package de.dradefen.dalletec.api.model.ard.page

import com.squareup.moshi.JsonClass
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.api.model.ard.tracking.Tracking
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.dalletec.api.model.ard.widget.Links
import de.dradefen.dalletec.api.model.ard.widget.Publisher
import de.dradefen.dalletec.api.model.ard.widget.SeriesItem
import de.dradefen.dalletec.api.model.ard.widget.TeaserImage
import de.dradefen.dalletec.api.model.ard.widget.Widget

/**
 * The flags fall back to false only when absent.
 */
@JsonClass(generateAdapter = true)
data class SeriesPage(
    val id: String,
    val title: String,
    val images: Map<ImageType, TeaserImage>,
    val publicationService: Publisher?,
    val tracking: Tracking,
    val trackingPiano: TrackingPiano?,
    val widgets: List<Widget>,
    val isChildContent: Boolean? = false,
    val isFamilyFriendly: Boolean? = false,
    val episode: SeriesItem?,
    val trailer: SeriesItem?,
    val synopsis: String?,
    val links: Links?
)
