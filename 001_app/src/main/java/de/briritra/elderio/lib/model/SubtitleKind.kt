package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a subtitle track, by its serialized name. */
@Serializable
enum class SubtitleKind {
    @SerialName("normal")
    NORMAL,
    @SerialName("closed-captions")
    CLOSED_CAPTIONS,
}
