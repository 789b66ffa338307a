/*
 * Pairs an added string with an item identifier, both required.
 */
package de.dradefen.dalletec.api.model.personalization

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchlistItemResource(
    val added: String,
    val itemCrid: String
)
