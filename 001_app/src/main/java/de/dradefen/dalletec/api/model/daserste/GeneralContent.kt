/*
 * A content item with copytext blocks, headlines and teaser text, in which only subHeadline may be
 * null.
 */
package de.dradefen.dalletec.api.model.daserste

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneralContent(
    val copytext: List<Copytext>,
    val externalId: String,
    val headline: String,
    val subHeadline: String?,
    val id: String,
    val teaserHeadlineLong: String,
    val teaserTextLong: String,
    val type: String
)
