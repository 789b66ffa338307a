/*
 * Describes where the live screen should open: a specific channel stream or the initial default.
 * The fixed SerialNames form the class discriminator in the polymorphic JSON used by the
 * navigation types.
 */
package app.channel2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.dradefen.dalletec.ui.live.LiveNavTargetType")
sealed interface LiveNavTargetType {
    companion object {}

    /**
     * The default Json leaves out the false defaults when encoding, and missing flags decode back
     * to false.
     */
    @Serializable
    @SerialName("de.dradefen.dalletec.ui.live.LiveNavTargetType.Stream")
    data class Stream(
        val channelId: String,
        val channelStreamId: String,
        val isChildContent: Boolean = false,
        val isChannelSite: Boolean = false,
    ) : LiveNavTargetType

    @Serializable
    @SerialName("de.dradefen.dalletec.ui.live.LiveNavTargetType.Initial")
    data object Initial : LiveNavTargetType
}
