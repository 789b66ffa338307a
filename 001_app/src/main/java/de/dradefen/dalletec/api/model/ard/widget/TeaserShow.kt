package de.dradefen.dalletec.api.model.ard.widget

import c3.i_2

/**
 * binaryFeatures falls back to the empty list only when its key is absent.
 */
@i_2(generateAdapter = true)
data class TeaserShow(
    val title: String,
    val id: String,
    val binaryFeatures: List<String>? = emptyList()
)
