/*
 * Groups three required strings and an integer position into one JSON-mapped value.
 */
package de.dradefen.dalletec.api.model.personalization

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsumeProgressResource(
    val consumeDate: String,
    val itemCrid: String,
    val position: Int,
    val userId: String
)
