/*
 * Serializable named size entry: a string value paired with a minimum width.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageTemplateNamedSizeConfig(
    val minWidth: Double,
    val value: String
)
