/*
 * Show teaser data; binaryFeatures defaults to an empty list when absent.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeaserShow(
    val title: String,
    val id: String,
    val binaryFeatures: List<String>? = emptyList()
)
