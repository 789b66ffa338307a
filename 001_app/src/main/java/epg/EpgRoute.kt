/*
 * Route for the EPG screen, serialized under a fixed name and carrying the navigation target type.
 */
package epg

import app.destinations.Flag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.dradefen.dalletec.ui.epg.EpgRoute")
data class EpgRoute(
    val epgNavTargetType: EpgNavTargetType
) : Flag, EpgNavTypes {
    override fun isEnabled(): Boolean = Flag.FlagDefaults.isEnabledDefault(this)
}
