package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The channel layout of an audio stream, by its serialized name. */
@Serializable
enum class AudioStreamChannels {
    @SerialName("mono")
    MONO,
    @SerialName("stereo")
    STEREO,
    @SerialName("surround")
    SURROUND,
}
