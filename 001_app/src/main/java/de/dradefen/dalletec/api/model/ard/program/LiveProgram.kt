/*
 * Describes one live broadcast entry read from JSON, with @Json mapping snake_case keys to
 * properties. Title, subtitle, channel, start, stop and image are required, while epgId, regional
 * and summary may be absent.
 */
package de.dradefen.dalletec.api.model.ard.program

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveProgram(
    @Json(name = "epg_id")
    val epgId: String? = null,
    @Json(name = "regional")
    val regional: Int? = null,
    @Json(name = "title")
    val title: String,
    @Json(name = "sub_title")
    val subtitle: String,
    @Json(name = "channel")
    val channel: LiveProgramChannel,
    @Json(name = "start")
    val startTime: String,
    @Json(name = "stop")
    val endTime: String,
    @Json(name = "image")
    val imageUrl: String,
    @Json(name = "short_text")
    val summary: String? = "",
)
