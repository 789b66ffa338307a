/*
 * Data for one series entry, where only binaryFeatures and maturityContentRating carry defaults,
 * an empty list and null.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesItem(
    val coreAssetType: String,
    val title: String,
    val synopsis: String,
    val duration: Long,
    val links: Links,
    val binaryFeatures: List<String>? = emptyList(),
    val maturityContentRating: String? = null
)
