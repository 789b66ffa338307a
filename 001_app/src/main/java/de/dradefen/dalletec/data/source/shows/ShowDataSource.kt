/*
 * Defines the contracts for the remote and local sources of shows (series), categories and search
 * results. Remote only fetches: channel show pages, paged series detail, search and categories.
 * Local caches the same channel pages, single shows and categories, and also keeps favorites.
 * Writes report their outcome as Single<Boolean>, and favorite state is exposed as a Flowable.
 */
package de.dradefen.dalletec.data.source.shows

import de.dradefen.dalletec.api.model.ard.search.SearchRequest
import de.dradefen.dalletec.data.database.category.CategoryEntity
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.series.SeriesEntity
import de.dradefen.dalletec.data.model.SearchResultEntity
import io.reactivex.Flowable
import io.reactivex.Single

interface ShowDataSource {

    interface Remote {
        fun loadChannelShows(channel: String): Single<PageDataEntity<List<SeriesEntity>>>
        /**
         * pageNumber selects which page of the series detail the returned PageDataEntity holds.
         */
        fun loadSeriesDetail(seriesId: String, pageNumber: Int): Single<PageDataEntity<SeriesEntity>>
        fun search(request: SearchRequest): Single<PageDataEntity<SearchResultEntity>>
        fun loadCategories(): Single<List<CategoryEntity>>
    }

    interface Local {
        fun loadChannelShows(channel: String): Single<PageDataEntity<List<SeriesEntity>>>
        /**
         * The channel key passed here is the same key that loadChannelShows takes to read the page
         * back.
         */
        fun saveChannelShows(channel: String, pageData: PageDataEntity<List<SeriesEntity>>): Single<Boolean>
        fun loadShow(id: String): Single<SeriesEntity>
        fun loadShowByTitle(title: String, channel: String): Single<SeriesEntity>
        fun saveShow(series: SeriesEntity): Single<Boolean>
        /**
         * Returns a stream of the favorite flag for the show id rather than a single read.
         */
        fun observeShowFavoriteState(id: String): Flowable<Boolean>
        fun addFavoriteShow(id: String): Single<Boolean>
        fun removeFavoriteShow(id: String): Single<Boolean>
        /**
         * Pages through favorites, with offset items skipped and at most limit returned.
         */
        fun getFavoriteShows(offset: Int, limit: Int): Single<List<SeriesEntity>>
        fun loadCategories(): Single<List<CategoryEntity>>
        fun saveCategories(categories: List<CategoryEntity>): Single<Boolean>
    }

    /**
     * String keys naming the page kinds a source can serve.
     */
    companion object {
        const val PAGE_SEARCH = "search"
        const val PAGE_SERIES = "series"
        const val PAGE_COMPILATIONS = "compilations"
        const val PAGE_SHOWS = "shows"
    }
}
