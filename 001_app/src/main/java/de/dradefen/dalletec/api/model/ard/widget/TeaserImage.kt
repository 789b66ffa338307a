/*
 * Image data with a required src and a nullable producerName.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeaserImage(
    val src: String,
    val producerName: String?
)
