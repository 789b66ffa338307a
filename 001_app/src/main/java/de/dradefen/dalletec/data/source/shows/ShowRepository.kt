/*
 * Serves show data to the rest of the app by choosing between a local store and a remote service.
 * Favorites use only the local source, and search and series details use only the remote one.
 * Title lookups, channel shows and categories are read locally first and go to the remote source
 * when the local read fails or is empty. The refresh methods write remote results back to the
 * local source only when cacheEnabled is set.
 */
package de.dradefen.dalletec.data.source.shows

import de.dradefen.dalletec.api.model.ard.search.SearchRequest
import de.dradefen.dalletec.api.model.ard.widgets.Teaser
import de.dradefen.dalletec.data.DataError
import de.dradefen.dalletec.data.database.category.CategoryEntity
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.page.PageEntity
import de.dradefen.dalletec.data.database.series.SeriesEntity
import de.dradefen.dalletec.data.database.series.SeriesEntityMapper
import de.dradefen.dalletec.data.model.SearchResultEntity

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class ShowRepository @Inject constructor(
        private val localSource: ShowDataSource.Local,
        private val remoteSource: ShowDataSource.Remote,
        private val cacheEnabled: Boolean
) {

    fun getFavoriteShows(offset: Int, limit: Int): Single<List<SeriesEntity>> {
        return localSource.getFavoriteShows(offset, limit)
    }

    fun observeShowFavoriteState(id: String): Flowable<Boolean> {
        return localSource.observeShowFavoriteState(id)
    }

    fun removeFavoriteShow(id: String): Single<Boolean> {
        return localSource.removeFavoriteShow(id)
    }

    fun addFavoriteShow(id: String): Single<Boolean> {
        return localSource.addFavoriteShow(id)
    }

    fun search(request: SearchRequest): Single<PageDataEntity<SearchResultEntity>> {
        return remoteSource.search(request)
    }

    // Falls back to a remote search when the show isn't cached locally
    fun loadShowByTitle(showTitle: String, channel: String): Single<SeriesEntity> {
        // The fallback Single is built when this method is called, not when the local lookup
        // fails. A remote hit must be a show whose shortTitle or seriesName equals showTitle
        // exactly. Its channel must equal the requested one, unless the request is for "ard",
        // which accepts any channel. The first match is mapped, and no match gives a DataError(1)
        // error.
        return localSource.loadShowByTitle(showTitle, channel)
                .onErrorResumeNext(
                        search(SearchRequest(channel, showTitle)).map { result ->
                            result.data.shows.firstOrNull {
                                (it.type == Teaser.TYPE_SHOW)
                                        && (it.shortTitle == showTitle
                                        || it.seriesName == showTitle)
                                        && (it.channel == channel || channel == "ard")
                            }?.let { SeriesEntityMapper.map(it) } ?: throw DataError(1)
                        }
                )
    }


    fun getSeriesDetails(id: String, pageNumber: Int): Single<PageDataEntity<SeriesEntity>> {
        return remoteSource.loadSeriesDetail(id, pageNumber)
    }

    fun loadChannelShows(channel: String): Observable<PageDataEntity<List<SeriesEntity>>> {
        // A local error becomes an empty page, so a failure and an empty cache both go to
        // refreshChannelShows, and the stream emits one page either way.
        return localSource.loadChannelShows(channel).toObservable()
                .onErrorReturn { PageDataEntity(emptyList(), PageEntity.create()) }
                .flatMap {
                    if (it.data.isNotEmpty()) {
                        Observable.just(it)
                    } else {
                        refreshChannelShows(channel).toObservable()
                    }
                }
    }

    fun refreshChannelShows(channel: String): Single<PageDataEntity<List<SeriesEntity>>> {
        return remoteSource.loadChannelShows(channel).doOnSuccess {
            if (cacheEnabled) {
                // The save is subscribed to separately and its result is dropped, so the remote
                // page is passed on whether or not it is stored.
                localSource.saveChannelShows(channel, it).subscribe()
            }
        }
    }

    fun getCategories(): Observable<List<CategoryEntity>> {
        // Unlike loadChannelShows, a local error is not caught here and reaches the subscriber.
        // Only an empty list goes to refreshCategories.
        return localSource.loadCategories().toObservable()
                .flatMap { localCategories ->
                    if (localCategories.isNotEmpty()) {
                        Observable.just(localCategories)
                    } else {
                        refreshCategories()
                    }
                }
    }

    fun refreshCategories(): Observable<List<CategoryEntity>> {
        return remoteSource.loadCategories().toObservable().doOnNext { categories ->
            if (cacheEnabled) {
                localSource.saveCategories(categories).subscribe()
            }
        }
    }

}
