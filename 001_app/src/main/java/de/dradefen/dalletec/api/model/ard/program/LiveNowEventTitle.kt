/*
 * Holds an event's titles; only the short title is required.
 */
package de.dradefen.dalletec.api.model.ard.program

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveNowEventTitle(
     val short: String,
     val long: String?,
     val subTitle: String?)
