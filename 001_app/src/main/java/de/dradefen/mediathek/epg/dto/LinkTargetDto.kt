/*
 * Link target made of four required strings, all mapped from JSON.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkTargetDto(
    val partner: String,
    val title: String,
    val type: String,
    val urlId: String,
)
