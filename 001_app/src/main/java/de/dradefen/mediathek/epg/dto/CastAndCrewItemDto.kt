/*
 * Holds one cast or crew entry read from JSON: name, type and role are required, and normDbId may
 * be null.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CastAndCrewItemDto(val name: String,
                              val type: String,
                              val role: String,
                              val normDbId: String?) {
    companion object
}
