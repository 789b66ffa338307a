/*
 * A serializable navigation route for the search graph, holding an optional search query that
 * defaults to null.
 */
package app.search2

import app.destinations.FlagHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.dradefen.dalletec.ui.search.SearchGraph")
data class SearchGraph(val searchQuery: String? = null) : FlagHolder
