/*
 * Holds live programs as lists grouped under string keys of one events map.
 */
package de.dradefen.dalletec.api.model.ard.program

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveEventResult(
    val events: Map<String, List<LiveProgram>>,
)
