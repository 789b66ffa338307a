package de.briritra.elderio.lib

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The clips a radio show offers to jump to; sent back by [serialName]. */
@Serializable
enum class SeekableClipType(val serialName: String) {
    @SerialName("news")
    NEWS("news"),

    @SerialName("weather")
    WEATHER("weather"),

    @SerialName("traffic")
    TRAFFIC("traffic"),
}
