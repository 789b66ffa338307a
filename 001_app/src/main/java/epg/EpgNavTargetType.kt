package epg

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed, so the when in EpgFragment.onCreate must handle every subtype.
 */
@Serializable
@SerialName("de.dradefen.dalletec.ui.epg.EpgNavTargetType")
sealed interface EpgNavTargetType {
    @Serializable
    @SerialName("de.dradefen.dalletec.ui.epg.EpgNavTargetType.Initial")
    data object Initial : EpgNavTargetType

    @Serializable
    data class ForTeaserId(
        val teaserId: String
    ) : EpgNavTargetType

    @Serializable
    data class ForChannel(
        val channelId: String,
        val offsetInDays: Int
    ) : EpgNavTargetType
}
