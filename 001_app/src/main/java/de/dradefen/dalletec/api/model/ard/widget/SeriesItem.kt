package de.dradefen.dalletec.api.model.ard.widget

import c3.i_2

/**
 * An absent binaryFeatures key yields the empty list, but an explicit null stays null.
 */
@i_2(generateAdapter = true)
data class SeriesItem(
    val coreAssetType: String,
    val title: String,
    val synopsis: String,
    val duration: Long,
    val links: Links,
    val binaryFeatures: List<String>? = emptyList(),
    val maturityContentRating: String? = null
)
