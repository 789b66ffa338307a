/*
 * Lists the widget kinds of the ARD API with their API strings. Several constants are named
 * differently from their string, such as PREMIUM_TEASERBAND for "extended_gridlist", so lookups
 * must go through apiValue, not name.
 */
package de.dradefen.dalletec.api.model.ard.constants

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class WidgetType(val apiValue: String) {

    @Json(name = "gridlist")
    GRIDLIST("gridlist"),
    @Json(name = "stage")
    STAGE("stage"),
    @Json(name = "extended_gridlist")
    PREMIUM_TEASERBAND("extended_gridlist"),
    @Json(name = "region_gridlist")
    REGION_GRIDLIST("region_gridlist"),
    @Json(name = "navigation")
    NAVIGATION("navigation"),
    @Json(name = "top_navigation")
    CONTENT_FILTER("top_navigation"),
    @Json(name = "banner")
    BANNER("banner"),
    @Json(name = "perso_recos_gridlist")
    PERSO_RECOS_GRIDLIST("perso_recos_gridlist"),
    @Json(name = "round")
    ROUND("round"),
    UNKNOWN("unknown");

    companion object {
        val apiValueMap = entries.associateBy { it.apiValue }
        /**
         * Unmatched strings fall back to UNKNOWN and never return null.
         */
        fun fromApiValue(string: String) = apiValueMap[string] ?: UNKNOWN
    }
}
