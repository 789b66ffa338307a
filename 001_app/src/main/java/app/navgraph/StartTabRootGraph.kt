/*
 * Serializable singleton used as the start tab's nested graph route.
 */
package app.navgraph

import app.destinations.FlagHolder
import kotlinx.serialization.Serializable

@Serializable
data object StartTabRootGraph : FlagHolder
