/*
 * Maps five stream formats to MIME strings, which serialization writes and reads instead of the
 * constant names.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MimeTypes {
    @SerialName("application/dash+xml")
    DASH,

    @SerialName("video/mpeg")
    MPEG_TS,

    @SerialName("audio/mpeg")
    MP3,

    @SerialName("video/mp4")
    MP4,

    @SerialName("application/vnd.apple.mpegurl")
    HLS,
}
