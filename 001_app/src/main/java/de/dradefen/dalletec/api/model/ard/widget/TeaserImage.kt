package de.dradefen.dalletec.api.model.ard.widget

import c3.i_2

/**
 * src must be present and non-null, and producerName is null when absent.
 */
@i_2(generateAdapter = true)
data class TeaserImage(
    val src: String,
    val producerName: String?
)
