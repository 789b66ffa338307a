/*
 * Holds the 16:9 variant of an image, read by a generated Moshi adapter.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageMapDto(val aspect16x9: ImageDto)
