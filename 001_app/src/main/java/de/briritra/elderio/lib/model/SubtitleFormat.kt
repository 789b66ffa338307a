package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The file format of a subtitle source, by its serialized name. */
@Serializable
enum class SubtitleFormat {
    @SerialName("ebu-tt")
    EBU_TT,
    @SerialName("web-vtt")
    WEB_VTT,
}
