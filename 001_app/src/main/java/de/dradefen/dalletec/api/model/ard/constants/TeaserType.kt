/*
 * Maps each teaser type to the string the ARD API uses for it, for Moshi through the @Json names
 * and for lookups by string through the companion map, which falls back to UNKNOWN.
 */
package de.dradefen.dalletec.api.model.ard.constants

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The type of Teaser
 */
@JsonClass(generateAdapter = false)
enum class TeaserType(val apiValue: String)  {
    @Json(name = "poster")
    POSTER("poster"),
    @Json(name = "ondemand")
    ONDEMAND("ondemand"),
    @Json(name = "show")
    SHOW("show"),
    @Json(name = "live")
    LIVE("live"),
    @Json(name = "event")
    LIVE_EVENT("event"),
    @Json(name = "compilation")
    COMPILATION("compilation"),
    @Json(name = "page")
    PAGE("page"),
    @Json(name = "editorialPage")
    EDITORIAL_PAGE("editorialPage"),
    @Json(name = "external")
    EXTERNAL_LINK("external"),
    @Json(name = "banner")
    BANNER("banner"),
    @Json(name = "channel")
    CHANNEL("channel"),
    UNKNOWN("unknown");

    companion object {
        val apiValueMap: Map<String, TeaserType>

        init {
            apiValueMap = values()
                    .associateBy { it.apiValue }
        }

        /**
         * Matching is exact and case-sensitive, so any string not among the API values, such as
         * "Poster", returns UNKNOWN rather than null.
         */
        fun fromApiValue(string: String) = apiValueMap[string] ?: UNKNOWN
    }
}
