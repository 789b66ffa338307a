/*
 * Lists audio stream variants, each serialized under its kebab-case SerialName string rather than
 * its Kotlin constant name.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AudioStreamKind {
    @SerialName("standard")
    STANDARD,
    @SerialName("audio-description")
    AUDIO_DESCRIPTION,
    @SerialName("simple-language")
    SIMPLE_LANGUAGE,
    @SerialName("speech-optimized")
    SPEECH_OPTIMIZED,
}
