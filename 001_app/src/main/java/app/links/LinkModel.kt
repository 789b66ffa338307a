package app.links

import app.ard.model.ImageMap
import app.model.content.TeaserTrackingBase

/** A teaser that opens an external link (call-to-action label, image, title). */
class LinkModel(
    val contentId: String,
    val shortTitle: String,
    val mediumTitle: String,
    val longTitle: String,
    val isTitleVisible: Boolean,
    val ctaLabel: String,
    val images: ImageMap,
    val link: String,
    val childContent: Boolean?,
    val trackingPiano: Map<String, Any?>?,
) : TeaserTrackingBase() {
    override fun getTrackingLabel(): String = contentId
}
