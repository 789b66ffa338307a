/*
 * Stores series, their page data and favorite marks in the local database and hands them out as
 * RxJava Singles and Flowables. Reads are subscribed on the io scheduler, and most of them turn
 * database errors into empty lists, empty pages or false. Writes run through
 * TransactionHelper.singleInTransaction. addFavoriteShow and removeFavoriteShow report each change
 * to a listener kept in the companion object, which every instance shares. After a true result
 * they also emit on insertSubject or deleteSubject. The RecordStore methods store and delete write
 * the favorite table directly, with no transaction and no notifications.
 */
package app.data.series

import app.common.TransactionHelper
import app.nav.PageDataEntity
import app.nav.PageEntity
import app.series2.FavoriteSeriesEntity
import app.series2.SeriesEntity
import app.store.RecordStore
import de.dradefen.dalletec.data.database.AppDatabase
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class LocalSeriesRepository(
    private val database: AppDatabase,
) : SeriesLocalDataSource, RecordStore {
    private val seriesDao = database.keyValueStore()
    private val pageDao = database.router()
    private val deleteSubject = PublishSubject.create<String>()
    private val insertSubject = PublishSubject.create<SeriesEntity>()

    override fun getChannelSeries(channel: String): Single<PageDataEntity<List<SeriesEntity>>> {
        // Zips the "shows" page for the channel with its series. Each source falls back to an
        // empty value on error, so one failed read still yields a result instead of failing the
        // zip. For "ard", every stored series is loaded rather than only that channel's series.
        return Single.zip(
            /* pageEntity = */ pageDao.loadPage(
                /* pageId = */ "shows",
                /* clientName = */ channel
            ).onErrorReturnItem(PageEntity.empty()),
            /* rawData = */ if (channel == "ard") {
                seriesDao.loadAll().onErrorReturnItem(emptyList())
            } else {
                seriesDao.loadChannelShows(channel).onErrorReturnItem(emptyList())
            },
            /* zipper = */ BiFunction { page: PageEntity, series: List<SeriesEntity> ->
                PageDataEntity(pageEntity = page, rawData = series)
            }
        ).subscribeOn(Schedulers.io())
    }

    override fun saveCompilationPage(channel: String, pageData: PageDataEntity<*>): Single<Boolean> {
        return TransactionHelper.singleInTransaction(database) {
            pageDao.insert(pageData.pageEntity)
            // The cast requires pageData.rawData to be a List of SeriesEntity.
            seriesDao.insertAllSeries(pageData.rawData as List<SeriesEntity>)

            // The block yields Unit; the Boolean that is emitted comes from TransactionHelper.
            Unit
        }
    }

    override fun addFavoriteShow(id: String): Single<Boolean> {
        // The timestamp is taken when this method is called, not when the Single is subscribed, so
        // a late subscriber stores the earlier time.
        val nowTimestamp = System.currentTimeMillis()

        return TransactionHelper.singleInTransaction(database) {
            val entity = FavoriteSeriesEntity(
                seriesId = id,
                insertionTime = nowTimestamp,
            )

            seriesDao.addFavoriteSeries(entity)
            // The listener is the companion field, so it is whatever the latest setListener call
            // on any instance set; if it is null, no notification is sent.
            listener?.onStored(entity)

            Unit
        }.doOnSuccess {
            // A series is emitted only for a true result, and only if re-reading the id through
            // seriesDao.get finds a row.
            if (it) {
                seriesDao.get(id)?.let { insertSubject.onNext(it) }
            }
        }
    }

    override fun replaceSeries(channel: String, data: List<SeriesEntity>): Single<Boolean> {
        return TransactionHelper.singleInTransaction(database) {
            seriesDao.insertAllSeries(data)

            Unit
        }
    }

    fun saveEntity(entity: FavoriteSeriesEntity) {
        seriesDao.addFavoriteSeries(entity)
    }

    override fun saveSeries(series: SeriesEntity): Single<Boolean> {
        return TransactionHelper.singleInTransaction(database) {
            seriesDao.insert(series)

            Unit
        }
    }

    override fun observeShowFavoriteState(id: String): Flowable<Boolean> {
        // Emits true while any favorite row exists for the id and false while none does. An error
        // ends the stream with one last false.
        return seriesDao.observeFavoriteSeries(id)
            .map { it.isNotEmpty() }
            .onErrorReturnItem(false)
            .subscribeOn(Schedulers.io())
    }

    override fun removeFavoriteShow(id: String): Single<Boolean> {
        return TransactionHelper.singleInTransaction(database) {
            seriesDao.removeFavoriteSeries(id)
            listener?.onRemoved(id)

            Unit
        }.doOnSuccess {
            // The id is emitted only when the transaction result is true.
            if (it) deleteSubject.onNext(id)
        }
    }

    override fun getFavoriteShows(offset: Int, limit: Int): Single<List<SeriesEntity>> {
        return seriesDao.loadFavoriteSeries(offset, limit).subscribeOn(Schedulers.io())
            .map { channelEntries ->
                val series = mutableListOf<SeriesEntity>()

                // Favorites whose series row is missing are skipped, so the list can be shorter
                // than limit. The order follows loadFavoriteSeries.
                for (entry in channelEntries) {
                    seriesDao.get(entry.seriesId)?.let { series.add(it) }
                }

                series
            }
    }

    override fun observeSeries(id: String): Single<SeriesEntity> {
        return seriesDao.load(id)
            .subscribeOn(Schedulers.io())
    }

    override fun store(entity: Any) {
        // Any argument that is not a FavoriteSeriesEntity throws ClassCastException here.
        saveEntity(entity as FavoriteSeriesEntity)
    }

    /**
     * Unlike removeFavoriteShow, this neither notifies the listener nor emits on deleteSubject.
     */
    override fun delete(id: String) {
        seriesDao.removeFavoriteSeries(id)
    }

    override fun clear() {
        seriesDao.clearAll()
    }

    override fun setListener(listener: RecordStore.Listener?) {
        // Setting the companion field replaces the listener for every instance, and null turns
        // notifications off.
        Companion.listener = listener
    }

    companion object {
        private var listener: RecordStore.Listener? = null
    }
}
