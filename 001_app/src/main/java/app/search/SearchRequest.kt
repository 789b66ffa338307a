/*
 * Carries a search query, filters and paging, defaulting to 24 results from offset zero.
 */
package app.search

import de.dradefen.dalletec.domain.uimodels.search.SearchFilterModel

data class SearchRequest(
    val query: String = "",
    val limit: Int = 24,
    val offset: Int = 0,
    val searchFilters: SearchFilterModel = SearchFilterModel(),
)
