/*
 * A grid-list widget as a data class that Moshi can read. The id, teasers and title must be
 * supplied, and every other field falls back to the default declared here. Every instance passes
 * WidgetType.gridlist to WidgetBase as its content type.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonClass
import de.dradefen.dalletec.api.model.ard.widget.ContentPage
import de.dradefen.dalletec.api.model.ard.widget.Links
import de.dradefen.dalletec.api.model.ard.widget.TeaserImage
import de.dradefen.dalletec.api.model.ard.widget.WidgetTeaser
import types.WidgetType

@JsonClass(generateAdapter = true)
data class GridWidget(

    var id: String,
    val pagination: ContentPage? = null,
    var personalized: Boolean = false,
    var LinksObject: Links? = null,
    val images: Map<String, TeaserImage>? = null,
    val description: String? = null,
    var size: String? = null,
    val teasers: List<WidgetTeaser>,
    var title: String,
    var titleVisible: Boolean = false,
    val compilationType: String? = null,
    val swipeable: Boolean? = true

) : WidgetBase( contentType = WidgetType.gridlist)
