package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How far the web player optimises HLS playback (deprecated setting). */
@Serializable
enum class HlsOptimizationLevel {
    @SerialName("none")
    NONE,
    @SerialName("default")
    DEFAULT,
}
