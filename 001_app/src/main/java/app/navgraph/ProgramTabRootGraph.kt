/*
 * Serializable singleton used as the program tab's nested graph route.
 */
package app.navgraph

import app.destinations.FlagHolder
import kotlinx.serialization.Serializable

@Serializable
data object ProgramTabRootGraph : FlagHolder
