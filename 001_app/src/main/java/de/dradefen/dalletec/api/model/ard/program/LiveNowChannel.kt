/*
 * A channel's id, dvbId, name and events, none of them nullable.
 */
package de.dradefen.dalletec.api.model.ard.program

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveNowChannel(
    val id: String,
    val dvbId: String,
    val name: String,
    val events: List<LiveNowEvent>
)
