/*
 * Models a channel from JSON, with the key main_channel_id mapped to mainChannelId and
 * localDefault defaulting to false.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelDto(val id: String,
                      val name: String,
                      val localDefault: Boolean? = false,
                      @Json(name = "main_channel_id")
                      val mainChannelId: String)
