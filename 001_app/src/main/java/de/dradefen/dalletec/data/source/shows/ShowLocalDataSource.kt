/*
 * Caches shows, categories, favorites and page metadata in the app database and exposes them as
 * RxJava streams. Reads subscribe on the IO scheduler, while every write goes through
 * DatabaseUtils.runTransactionInBackground and reports a Boolean. The channel "ard" is handled
 * specially: it reads and reconciles against all stored series instead of one channel's series.
 * Category and channel-show saves hand the currently stored rows and the new list to
 * CacheDiff.apply together with the matching DAO.
 */
package de.dradefen.dalletec.data.source.shows

import de.dradefen.dalletec.data.database.AppDatabase
import de.dradefen.dalletec.data.database.CacheDiff
import de.dradefen.dalletec.data.database.DatabaseUtils
import de.dradefen.dalletec.data.database.category.CategoryEntity
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.page.PageEntity
import de.dradefen.dalletec.data.database.series.FavoriteSeriesEntity
import de.dradefen.dalletec.data.database.series.SeriesEntity
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ShowLocalDataSource @Inject constructor(private val database: AppDatabase) : ShowDataSource.Local {

    private val categoriesDao = database.categoriesDao
    private val seriesDao = database.seriesDao
    private val pageDao = database.pageDao

    override fun getFavoriteShows(offset: Int, limit: Int): Single<List<SeriesEntity>> {
        return seriesDao.loadFavoriteSeries(offset, limit)
            .subscribeOn(Schedulers.io())
            .map {
                // Each favorite row only holds a series id, so the full series is fetched row by
                // row; mapNotNull drops favorites whose series lookup returns null, so the result
                // can be shorter than limit.
                it.mapNotNull { favoriteSeriesEntity ->
                    seriesDao.get(favoriteSeriesEntity.seriesId)
                }
            }
    }

    override fun removeFavoriteShow(id: String): Single<Boolean> {
        return DatabaseUtils.runTransactionInBackground(database) {
            seriesDao.removeFavoriteSeries(id)
        }
    }

    override fun addFavoriteShow(id: String): Single<Boolean> {
        // The timestamp is taken when this method is called, not when the returned Single is
        // subscribed and the transaction actually runs.
        val currentTime = System.currentTimeMillis()
        return DatabaseUtils.runTransactionInBackground(database) {
            seriesDao.addFavoriteSeries(FavoriteSeriesEntity(id, currentTime))
        }
    }

    override fun observeShowFavoriteState(id: String): Flowable<Boolean> {
        return seriesDao.observeFavoriteSeries(id)
            .map { it.isNotEmpty() }
            .onErrorReturnItem(false)
            .subscribeOn(Schedulers.io())
    }

    override fun loadShow(id: String): Single<SeriesEntity> {
        return seriesDao.load(id)
            .subscribeOn(Schedulers.io())
    }

    override fun loadShowByTitle(title: String, channel: String): Single<SeriesEntity> {
        return seriesDao.loadByName(title, channel)
            .subscribeOn(Schedulers.io())
    }

    override fun saveShow(series: SeriesEntity): Single<Boolean> {
        return DatabaseUtils.runTransactionInBackground(database) {
            seriesDao.insert(series)
        }
    }

    override fun loadCategories(): Single<List<CategoryEntity>> {
        return categoriesDao.loadAll()
            .onErrorReturnItem(emptyList())
            .subscribeOn(Schedulers.io())
    }

    override fun saveCategories(categories: List<CategoryEntity>): Single<Boolean> {
        return DatabaseUtils.runTransactionInBackground(database) {
            CacheDiff.apply(categoriesDao.getAll(), categories, categoriesDao)
        }
    }

    override fun loadChannelShows(channel: String): Single<PageDataEntity<List<SeriesEntity>>> {

        // For "ard" every stored series is returned, which matches saveChannelShows reconciling
        // "ard" against getAll.
        val shows = if (channel == "ard") seriesDao.loadAll() else seriesDao.loadChannelShows(
            channel
        )

        // zip emits only when both sources succeed; a failed page lookup fails the whole result,
        // while a failed show query is replaced by an empty list.
        return Single.zip(
            pageDao.loadPage("shows", channel),
            shows.onErrorReturnItem(emptyList()),
            BiFunction<PageEntity, List<SeriesEntity>, PageDataEntity<List<SeriesEntity>>> { page, series ->
                PageDataEntity(series, page)
            }
        ).subscribeOn(Schedulers.io())
    }

    override fun saveChannelShows(
        channel: String,
        pageData: PageDataEntity<List<SeriesEntity>>
    ): Single<Boolean> {
        return DatabaseUtils.runTransactionInBackground(database) {
            // The page row is written in the same transaction as the series changes, so both are
            // stored together or not at all.
            pageDao.insert(pageData.page)
            if (channel == "ard") {
                CacheDiff.apply(seriesDao.getAll(), pageData.data, seriesDao)
            } else {
                CacheDiff.apply(seriesDao.getAllChannelSeries(channel), pageData.data, seriesDao)
            }
        }
    }
}
