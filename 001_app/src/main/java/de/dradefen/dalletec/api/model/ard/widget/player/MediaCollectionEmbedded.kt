/*
 * Embedded media details: type, live flag, duration, preview image, subtitle URL, and primary and
 * alternative media lists, all nullable and without defaults.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaCollectionEmbedded(
	val _type: String?,
	val _isLive: Boolean?,
	val _duration: Int?,
	val _previewImage: String?,
	val _subtitleUrl: String?,
	val _mediaArray: List<MediaArrayItem?>?,
	val _alternativeMediaArray: List<AlternativeMediaItem?>?,
)
