/*
 * Holds an on-demand video player widget, passing WidgetType.player_ondemand to WidgetBase. Moshi
 * generates its JSON adapter from the constructor because generateAdapter is true.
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
 * id, title, blockedByFsk and links are non-null with no default, so the JSON must contain them.
 * isChildContent and isFamilyFriendly default to false rather than null. maturityContentRating and
 * relates are var, so they can be changed after parsing.
 */
@JsonClass(generateAdapter = true)
public data class VideoWidget(
    public val id: String,
    public val title: String,
    public val blockedByFsk: Boolean,
    public val isChildContent: Boolean? = false,
    public val isFamilyFriendly: Boolean? = false,
    public val image: TeaserImage? = null,
    public val synopsis: String? = null,
    public val links: Links,
    public val show: TeaserShow? = null,
    public val broadcastedOn: String? = null,
    public val availableTo: String? = null,
    public val personalized: Boolean? = null,
    public val duration: Long? = null,
    public val playtime: Long? = null,
    public val publicationService: Publisher? = null,
    public var maturityContentRating: String? = null,
    public val targetLink: String?,
    public val mediaCollection: ArdButtonTheme? = null,
    public var relates: List<WidgetTeaser>? = null,
    public val trackingPiano: TrackingPiano? = null
) : WidgetBase(WidgetType.player_ondemand)
