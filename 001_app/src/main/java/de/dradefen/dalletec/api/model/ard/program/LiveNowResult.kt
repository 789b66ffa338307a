package de.dradefen.dalletec.api.model.ard.program

import com.squareup.moshi.JsonClass

/**
 * What is on now, keyed by channel id.
 */
@JsonClass(generateAdapter = true)
data class LiveNowResult(val channels: Map<String, LiveNowChannel?>)
