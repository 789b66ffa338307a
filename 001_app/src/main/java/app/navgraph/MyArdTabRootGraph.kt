/*
 * Route object for the MyArd tab's root graph.
 */
package app.navgraph

import app.destinations.FlagHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the route's serialized name independent of this package.
 */
@Serializable
@SerialName("de.dradefen.dalletec.ui.main.navigation.MyArdTabRootGraph")
data object MyArdTabRootGraph : FlagHolder
