/*
 * Holds a list of WatchlistItemResource entries together with string id, title, userId, created
 * and modified fields.
 */
package de.dradefen.dalletec.api.model.personalization

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchlistResource(
    val created: String,
    val modified: String,
    val id: String,
    val items: List<WatchlistItemResource>,
    val title: String,
    val userId: String
)
