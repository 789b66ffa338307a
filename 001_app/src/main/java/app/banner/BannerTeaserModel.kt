/*
 * Holds a banner teaser's images, description, ctaLabel, link and optional tracking map.
 */
package app.banner

import app.ard.model.ImageMap

data class BannerTeaserModel(
    val id: String,
    val images: ImageMap,
    val description: String,
    val ctaLabel: String,
    val link: String,
    val trackingPiano: Map<String, String>?,
)
