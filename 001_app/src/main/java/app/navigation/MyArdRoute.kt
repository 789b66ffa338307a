/*
 * Serializable route for the MyArdFragment destination, holding the selected tab index (default
 * 0).
 */
package app.navigation

import app.destinations.Flag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.dradefen.dalletec.ui.myard.MyArdRoute")
data class MyArdRoute(
    val selectedTabIndex: Int = 0
) : Flag
