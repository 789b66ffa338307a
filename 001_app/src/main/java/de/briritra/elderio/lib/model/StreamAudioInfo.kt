/*
 * Serializable audio track details: kind and language code are required, while channels, channel
 * count and codec default to null.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
data class StreamAudioInfo(
    val kind: AudioStreamKind,
    val languageCode: String,
    val channels: AudioStreamChannels? = null,
    val channelCount: Int? = null,
    val codec: String? = null
)
