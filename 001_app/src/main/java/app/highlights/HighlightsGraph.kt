/*
 * Serializable route key identifying the highlights navigation graph.
 */
package app.highlights

import app.destinations.FlagHolder
import kotlinx.serialization.Serializable

@Serializable
data object HighlightsGraph : FlagHolder
