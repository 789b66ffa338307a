/*
 * Serializable width range from min to max, with a step size between them.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageTemplateWidthConfig(
    val min: Double,
    val max: Double,
    val stepSize: Double
)
