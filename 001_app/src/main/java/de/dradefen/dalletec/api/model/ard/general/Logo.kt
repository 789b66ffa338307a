/*
 * Immutable holder of a logo's title, producer name, source string and aspect ratio.
 */
package de.dradefen.dalletec.api.model.ard.general

data class Logo(
    val title: String,
    val producerName: String,
    val src: String,
    val aspectRatio: String
    )
