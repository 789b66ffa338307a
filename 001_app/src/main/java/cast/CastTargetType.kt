package cast

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/***
 * API object enum for cast targets to identify type
 */
@Serializable
@SerialName("de.briritra.elderio.lib.impl.cast.CastTargetType")
enum class CastTargetType {
    /**
     * Serialized under these lowercase names, not the constant names.
     */
    @SerialName("audio")
    AUDIO,

    @SerialName("video")
    VIDEO
}
