package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a subtitle track, by its serialized name, which [stringVal] holds too. */
@Serializable
enum class SubtitleKind(val stringVal: String) {
    @SerialName("normal")
    NORMAL("normal"),
    @SerialName("closed-captions")
    CLOSED_CAPTIONS("closed-captions"),
}
