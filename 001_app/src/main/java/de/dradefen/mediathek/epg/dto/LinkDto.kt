/*
 * JSON-mapped link whose target may be absent or null.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkDto(
    val target: LinkTargetDto?,
)
