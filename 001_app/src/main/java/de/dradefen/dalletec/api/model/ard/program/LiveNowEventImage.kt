/*
 * An image's required contentUrl plus optional title, text and producer strings.
 */
package de.dradefen.dalletec.api.model.ard.program

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveNowEventImage(
    val title: String?,
    val text: String?,
    val producer: String?,
    val contentUrl: String
)
