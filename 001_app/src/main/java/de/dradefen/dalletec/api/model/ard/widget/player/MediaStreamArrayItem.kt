/*
 * One stream item, holding a list of stream strings that is null by default.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaStreamArrayItem(
	val _stream: List<String?>? = null,
)
