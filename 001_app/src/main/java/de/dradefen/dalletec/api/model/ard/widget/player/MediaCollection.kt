/*
 * Player media collection: optional embedded details and an href string, both null by default.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaCollection(
	val embedded: MediaCollectionEmbedded? = null,
	val href: String? = null,
)
