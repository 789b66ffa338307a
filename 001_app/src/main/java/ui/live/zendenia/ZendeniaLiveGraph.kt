/*
 * Serializable key for the live graph; its enabled check uses FlagHolder defaults.
 */
package ui.live.zendenia

import app.destinations.FlagHolder
import kotlinx.serialization.Serializable

@Serializable
data object ZendeniaLiveGraph : FlagHolder {
    override fun isEnabled(): Boolean = FlagHolder.FlagHolderDefaults.isFlagEnabledDefault(this)
}
