/*
 * A serializable navigation route that carries a LiveNavTargetType and takes its isEnabled answer
 * from the Flag defaults.
 */
package app.channel2

import app.destinations.Flag
import kotlinx.serialization.Serializable

@Serializable
data class LiveRoute(
    val liveNavTargetType: LiveNavTargetType
) : LiveNavArgs, Flag {
    override fun isEnabled(): Boolean = Flag.FlagDefaults.isEnabledDefault(this)
}
