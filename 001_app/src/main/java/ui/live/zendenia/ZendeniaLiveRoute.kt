/*
 * Serializable route key for the live fragment; enabled state comes from Flag defaults.
 */
package ui.live.zendenia

import app.destinations.Flag
import kotlinx.serialization.Serializable

@Serializable
data object ZendeniaLiveRoute : Flag {
    override fun isEnabled(): Boolean = Flag.FlagDefaults.isEnabledDefault(this)
}
