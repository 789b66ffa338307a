/*
 * Holds one compilation page as read from JSON: identity, text, links, tracking data and its list
 * of widgets, with two optional content flags.
 */
package de.dradefen.dalletec.api.model.ard.compilation

import com.squareup.moshi.JsonClass
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.api.model.ard.tracking.Tracking
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.dalletec.api.model.ard.widget.Links
import de.dradefen.dalletec.api.model.ard.widget.TeaserImage
import de.dradefen.dalletec.api.model.ard.widget.Widget

/**
 * The two flags fall back to false only when their keys are absent from the JSON; an explicit JSON
 * null is kept as null.
 */
@JsonClass(generateAdapter = true)
data class CompilationPage(
    val id: String,
    val images: Map<ImageType, TeaserImage>?,
    val links: Links,
    val personalized: Boolean,
    val title: String,
    val description: String,
    val tracking: Tracking,
    val trackingPiano: TrackingPiano?,
    val widgets: List<Widget>,
    val isChildContent: Boolean? = false,
    val isFamilyFriendly: Boolean? = false
)
