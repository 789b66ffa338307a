/*
 * Forwards a search query and its filter settings unchanged to MediaRepository.searchWithFilters
 * and returns that call's result as is.
 */
package search.repository

import javax.inject.Inject
import de.dradefen.dalletec.domain.uimodels.search.SearchFilterModel
import repository.MediaRepository

class SearchRepository @Inject constructor(private val remoteSource: MediaRepository) {

    fun search(query: String, searchFilters: SearchFilterModel) =
        remoteSource.searchWithFilters(query, searchFilters)
}
