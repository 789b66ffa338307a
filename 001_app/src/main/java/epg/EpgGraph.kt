/*
 * Serializable graph route carrying the EPG target type; whether it is enabled is decided by the
 * FlagHolder default check.
 */
package epg

import app.destinations.FlagHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.dradefen.dalletec.ui.epg.EpgGraph")
data class EpgGraph(
    val epgNavTargetType: EpgNavTargetType,
) : FlagHolder, EpgNavTypes {
    override fun isEnabled(): Boolean = FlagHolder.FlagHolderDefaults.isFlagEnabledDefault(this)
}
