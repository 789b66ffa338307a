package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Aspect ratio of media content.
 * `16:9`: 16 by 9
 * `4:3`: 4 by 3
 * `1:1`: 1 by 1
 */
@Serializable
enum class StreamAspectRatio {
    /**
     * JSON carries these serial names, not the constant names.
     */
    @SerialName("16:9")
    Aspect_16_9,

    @SerialName("1:1")
    Aspect_1_1,

    @SerialName("4:3")
    Aspect_4_3
}
