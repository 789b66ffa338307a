/*
 * A channel record whose JSON keys, such as dvbid and mediathek_id, differ from the Kotlin
 * property names; all four are required.
 */
package de.dradefen.dalletec.api.model.ard.program

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveProgramChannel(
    @Json(name = "name") val name: String,
    @Json(name = "dvbid") val dvbId: String,
    @Json(name = "mediathek_id") val mediathekId: String,
    @Json(name = "mediathek_name") val mediathekName: String,
)
