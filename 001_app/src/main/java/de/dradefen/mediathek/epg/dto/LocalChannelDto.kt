/*
 * Holds one channel entry from JSON; localDefault falls back to false when the key is absent.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalChannelDto(
        val id: String,
        val name: String,
        val crid: String,
        val localDefault: Boolean? = false
)
