package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type of the media content.
 */
@Serializable
enum class MediaType {
    /**
     * The media is provided as video.
     */
    @SerialName("video")
    VIDEO,

    /**
     * The media is provided as audio-only.
     */
    @SerialName("audio")
    AUDIO,
}
