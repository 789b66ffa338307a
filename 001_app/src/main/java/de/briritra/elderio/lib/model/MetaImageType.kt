package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a meta image shows, by its serialized name. */
@Serializable
enum class MetaImageType {
    @SerialName("poster")
    POSTER,
    @SerialName("thumbnail")
    THUMBNAIL,
}
