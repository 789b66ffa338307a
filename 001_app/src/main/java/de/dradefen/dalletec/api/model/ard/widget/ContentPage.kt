/*
 * Paging info for a result list; the defaults fill in only keys absent from the JSON.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentPage(
    @Json(name = "pageNumber")
    val pageNumber: Int = 0,
    @Json(name = "pageSize")
    val pageSize: Int = 50,
    @Json(name = "totalElements")
    val totalElements: Int? = 0
)
