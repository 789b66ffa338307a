package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The rating system of a maturity rating, by its serialized name. */
@Serializable
enum class ContentRatingType {
    @SerialName("fsk")
    FSK,
}
