/*
 * Defines the two connection kinds used in encoded events, serialized as "none" or "chromecast".
 */
package cast

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.briritra.elderio.lib.impl.cast.ActiveConnection")
enum class PlayerKind {
    @SerialName("none")
    NONE,

    @SerialName("chromecast")
    CHROMECAST,
}
