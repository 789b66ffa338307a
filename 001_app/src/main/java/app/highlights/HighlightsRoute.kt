/*
 * Serializable route key for the highlights screen, also used as the graph's start destination.
 */
package app.highlights

import app.destinations.Flag
import kotlinx.serialization.Serializable

@Serializable
data object HighlightsRoute: Flag
