/*
 * Serializable search route holding an optional query, encoded under a fixed serial name.
 */
package app.search2

import app.destinations.Flag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.dradefen.dalletec.ui.search.SearchRoute")
data class SearchRoute(
    val searchQuery: String? = null,
) : Flag
