/*
 * Plain data holder for one series entry, whose two optional properties default to an empty list
 * and null.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleSeriesItem(
    val coreAssetType: String,
    val title: String,
    val synopsis: String,
    val duration: Long,
    val links: Links,
    val binaryFeatures: List<String>? = listOf(),
    val maturityContentRating: String? = null,
)
