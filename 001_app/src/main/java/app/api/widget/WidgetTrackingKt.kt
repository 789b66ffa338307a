/*
 * Shared helpers for the widget mapping: normalizing tracking maps, the page-teaser test, and
 * copying widget Piano fields into teasers in place.
 */
package app.api.widget

import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.dalletec.api.model.ard.widget.Widget
import de.dradefen.dalletec.api.model.ard.widget.WidgetTeaser

// With allowEmptyStrings, null or string values are kept as "" instead of being dropped.
fun filterNulls(map: Map<String, Any?>, allowEmptyStrings: Boolean): Map<String, Any> {
    val normalized = map.mapValues { (_, value) ->
        if (allowEmptyStrings && value is String?) value ?: "" else value
    }
    @Suppress("UNCHECKED_CAST")
    return normalized.filterValues { it != null } as Map<String, Any>
}

fun WidgetTeaser.isPageTeaser(): Boolean {
    return links.target != null && (type == TeaserType.PAGE || type == TeaserType.EDITORIAL_PAGE)
}

/**
 * Changes the teaser's own TrackingPiano object in place. If either tracking is null it does
 * nothing.
 */
fun copyPianoFields(teaser: WidgetTeaser, widgetTracking: TrackingPiano?) {
    widgetTracking?.let { piano ->
        teaser.trackingPiano?.apply {
            teaserRecommended = piano.teaserRecommended
            widgetId = piano.widgetId
            widgetTitle = piano.widgetTitle
            widgetTyp = piano.widgetTyp
        }
    }
}

fun Widget.copyWidgetPiano() {
    teasers.forEach { copyPianoFields(it, trackingPiano) }
}
