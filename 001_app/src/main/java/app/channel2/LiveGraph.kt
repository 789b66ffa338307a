/*
 * Serializable navigation route for the live graph that carries a target type and reports its
 * enabled state through the shared flag default.
 */
package app.channel2

import app.destinations.FlagHolder
import kotlinx.serialization.Serializable

@Serializable
data class LiveGraph(
    val liveNavTargetType: LiveNavTargetType
) : LiveNavArgs, FlagHolder {
    override fun isEnabled(): Boolean = FlagHolder.FlagHolderDefaults.isFlagEnabledDefault(this)
}
