/*
 * Two accepted image aspect ratios, each serialized under its SerialName string rather than its
 * constant name.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Enumeration of valid aspect ratios
 */
@Serializable
enum class ImageAspectRatio {
    @SerialName("16x9")
    RATIO_16_9,

    @SerialName("1x1")
    RATIO_1_1,
}
