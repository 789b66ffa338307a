/*
 * Holds one editorial page from the ARD API: its metadata, its tracking data and the widgets it
 * contains.
 */
package de.dradefen.dalletec.api.model.ard.editorial

import com.squareup.moshi.JsonClass
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.api.model.ard.tracking.Tracking
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.dalletec.api.model.ard.widget.Links
import de.dradefen.dalletec.api.model.ard.widget.TeaserImage
import de.dradefen.dalletec.api.model.ard.widget.Widget

/**
 * Only isChildContent has a default, so a JSON object without that key yields false, while an
 * explicit null stays null.
 */
@JsonClass(generateAdapter = true)
data class EditorialPage(
    val id: String,
    val images: Map<ImageType, TeaserImage>?,
    val links: Links,
    val personalized: Boolean,
    val title: String,
    val description: String,
    val tracking: Tracking,
    val trackingPiano: TrackingPiano?,
    val widgets: List<Widget>,
    val isChildContent: Boolean? = false
)
