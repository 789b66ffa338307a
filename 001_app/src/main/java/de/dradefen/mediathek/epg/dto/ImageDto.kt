/*
 * A single image source, read from JSON by a Moshi-generated adapter.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageDto(val src: String)
