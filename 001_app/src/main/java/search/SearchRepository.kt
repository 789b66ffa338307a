package search

import app.search.SearchRequest
import io.reactivex.rxjava3.core.Observable

/**
 * Search requests against the search system: shows for one widget page, videos paged.
 */
interface SearchRepository {
    fun searchWidget(request: SearchRequest): Observable<SearchRepositoryImpl.WidgetContent>

    fun searchPaged(request: SearchRequest): Observable<SearchRepositoryImpl.WidgetContent>
}
