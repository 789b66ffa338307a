/*
 * Describes a publisher; all four fields are required and non-null.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Publisher(
    val name: String,
    val partner: String,
    val publisherType: String,
    val id: String,
)
