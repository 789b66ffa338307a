/*
 * Declares a serializable singleton object that implements FlagHolder.
 */
package app.navgraph

import app.destinations.FlagHolder
import kotlinx.serialization.Serializable

@Serializable
data object AppGraph : FlagHolder
