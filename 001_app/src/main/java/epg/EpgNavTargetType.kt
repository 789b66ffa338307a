package epg

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed, so the when in EpgFragment.onCreate must handle every subtype.
 *
 * Each SerialName is the discriminator written into route JSON, so renaming one breaks decoding of
 * routes already saved in state.
 */
@Serializable
@SerialName("de.dradefen.dalletec.ui.epg.EpgNavTargetType")
sealed interface EpgNavTargetType {
    @Serializable
    @SerialName("de.dradefen.dalletec.ui.epg.EpgNavTargetType.Initial")
    data object Initial : EpgNavTargetType {
        override fun toString(): String = "Initial"
    }

    @Serializable
    @SerialName("de.dradefen.dalletec.ui.epg.EpgNavTargetType.ForTeaserId")
    data class ForTeaserId(
        val teaserId: String
    ) : EpgNavTargetType

    @Serializable
    @SerialName("de.dradefen.dalletec.ui.epg.EpgNavTargetType.ForChannel")
    data class ForChannel(
        val channelId: String,
        val offsetInDays: Int
    ) : EpgNavTargetType
}
