/*
 * A live-player widget as a data class that Moshi can read, which can also turn itself into a
 * VideoWidget. The constructor requires id, title, links and targetLink, and targetLink may be
 * null; every other field has a default here. Every instance reports WidgetType.player_live to
 * WidgetBase, while toVideoWidget builds a separate object that carries the same field values.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonClass
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.dalletec.api.model.ard.widget.Links
import de.dradefen.dalletec.api.model.ard.widget.Publisher
import de.dradefen.dalletec.api.model.ard.widget.TeaserImage
import de.dradefen.dalletec.api.model.ard.widget.TeaserShow
import de.dradefen.dalletec.api.model.ard.widget.WidgetTeaser
import app.model.MediaCollection as ArdButtonTheme
import types.WidgetType

/**
 * Unlike GridWidget, personalized here is nullable and defaults to null rather than false.
 * isFamilyFriendly, like isChildContent, defaults to false but keeps an explicit null.
 */
@JsonClass(generateAdapter = true)
data class LiveWidget(
    val id: String,
    val title: String,

    val image: TeaserImage? = null,

    val synopsis: String? = null,

    val links: Links,

    val show: TeaserShow? = null,

    val broadcastedOn: String? = null,
    val availableTo: String? = null,
    val personalized: Boolean? = null,
    val duration: Long? = null,
    val playtime: Long? = null,

    val publicationService: Publisher? = null,

    var maturityContentRating: String? = null,

    val targetLink: String?,

    val mediaCollection: ArdButtonTheme? = null,
    val relates: List<WidgetTeaser>? = null,
    val isChildContent: Boolean? = false,
    val isFamilyFriendly: Boolean? = false,
    val trackingPiano: TrackingPiano? = null
) : WidgetBase(contentType = WidgetType.player_live) {

    /**
     * Carries every shared field across unchanged. blockedByFsk is always false here, while
     * isChildContent keeps this widget's value, which may be null.
     */
    fun toVideoWidget(): VideoWidget {
        // Arguments are passed by name, so VideoWidget's parameter order does not matter. A field
        // added to both classes must also be added here; otherwise the VideoWidget gets its own
        // default, if it has one.
        return VideoWidget(
            id = id,
            title = title,
            blockedByFsk = false,
            isChildContent = isChildContent,
            isFamilyFriendly = isFamilyFriendly,
            image = image,
            synopsis = synopsis,
            links = links,
            show = show,
            broadcastedOn = broadcastedOn,
            availableTo = availableTo,
            personalized = personalized,
            duration = duration,
            playtime = playtime,
            publicationService = publicationService,
            maturityContentRating = maturityContentRating,
            targetLink = targetLink,
            mediaCollection = mediaCollection,
            relates = relates,
            trackingPiano = trackingPiano
        )
    }
}
