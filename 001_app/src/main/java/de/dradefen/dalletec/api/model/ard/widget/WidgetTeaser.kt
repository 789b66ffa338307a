/*
 * Holds one widget teaser as decoded from JSON: titles, images keyed by image type, links and
 * optional metadata such as descriptions, show, timing and tracking data. It has no logic of its
 * own and is built by a generated Moshi adapter.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonClass
import de.dradefen.dalletec.api.model.ard.constants.CoreAssetType
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano

/**
 * Moshi generates this adapter at compile time. Properties with defaults may be missing from the
 * JSON, but the non-null ones without defaults (id, type, images, the three titles and links) must
 * be present for decoding to succeed.
 */
@JsonClass(generateAdapter = true)
data class WidgetTeaser(
    val id: String,
    val type: TeaserType,
    val images: Map<ImageType, TeaserImage>,
    val longTitle: String,
    val mediumTitle: String,
    val shortTitle: String,
    val links: Links,
    val longDescription: String? = null,
    val mediumDescription: String? = null,
    val shortDescription: String? = null,
    val show: TeaserShow? = null,
    val coreAssetType: CoreAssetType? = null,
    val broadcastedOn: String? = null,
    val availableTo: String? = null,
    val personalized: Boolean? = null,
    val duration: Long? = null,
    val playtime: Long? = null,
    val publicationService: Publisher? = null,
    val subtitled: Boolean? = null,
    val targetLink: String?,
    val titleVisible: Boolean? = null,
    val isChildContent: Boolean? = false,
    val isFamilyFriendly: Boolean? = false,
    val ctaLabel: String? = null,
    val maturityContentRating: String? = null,
    val binaryFeatures: List<String?>? = emptyList(),
    val trackingPiano: TrackingPiano? = null
)
