/*
 * One media entry: an optional plugin number and a list of stream items, both null by default.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaArrayItem(
	val _plugin: Int? = null,
	val _mediaStreamArray: List<MediaStreamArrayItem?>? = null,
)
