/*
 * Immutable profile record for Moshi JSON; only pin and ageRating may be absent or null.
 */
package de.dradefen.dalletec.api.services.ard

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmsProfile(
    val uid: String,
    val displayName: String,
    val isSubUser: Boolean,
    val photoURL: String,
    val pin: String?,
    val ageRating: Int?
)
