/*
 * Models one widget (a titled group of teasers) with its display flags, images, regions and
 * tracking data. The JsonClass annotation makes Moshi read and write it through the generated
 * WidgetJsonAdapter.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonClass
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.api.model.ard.constants.UserVisibility
import de.dradefen.dalletec.api.model.ard.constants.WidgetType
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano

/**
 * When a key is missing from the JSON, a field with a default keeps that default. Note that
 * swipeable defaults to true. regions has no default but is nullable, so the adapter passes null
 * when it is absent. Only id, teasers, title and type must be present.
 */
@JsonClass(generateAdapter = true)
data class Widget(
    val id: String,
    val pagination: ContentPage? = null,
    val personalized: Boolean = false,
    val links: Links? = null,
    val images: Map<ImageType, TeaserImage>? = null,
    val description: String? = null,
    val size: String? = null,
    val teasers: List<WidgetTeaser>,
    val title: String,
    val titleVisible: Boolean = false,
    val type: WidgetType,
    val userVisibility: UserVisibility = UserVisibility.UNKNOWN,
    val compilationType: String? = null,
    val swipeable: Boolean? = true,
    val regions: List<Region>?,
    val seasonNumber: String? = null,
    val withAudiodescription: Boolean = false,
    val withOriginalVersion: Boolean = false,
    val withOriginalWithSubtitle: Boolean = false,
    val withSignLanguage: Boolean = false,
    val trackingPiano: TrackingPiano? = null,
    val persoRecoType: String? = null
)
