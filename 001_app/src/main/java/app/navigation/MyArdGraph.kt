/*
 * Serializable route key for the nested graph built in NavGraphs, holding the selected tab index
 * (default 0).
 */
package app.navigation

import app.destinations.FlagHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.dradefen.dalletec.ui.myard.MyArdGraph")
data class MyArdGraph(
    val selectedTabIndex: Int = 0
) : FlagHolder
