/*
 * A typed piece of text in which type and text are both required, non-null strings.
 */
package de.dradefen.dalletec.api.model.daserste

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Copytext(
    val type: String,
    val text: String
)
