package app.data.series

import Ia.a_2
import Ja.b_2
import app.common.TransactionHelper
import app.nav.PageDataEntity
import app.nav.PageEntity
import app.series2.FavoriteSeriesEntity
import app.series2.SeriesEntity
import app.store.RecordStore
import de.dradefen.dalletec.data.database.AppDatabase
import na.h
import na.x_2

/**
 * Series storage backed by AppDatabase. The RecordStore listener lives in the companion, so all
 * instances share one listener.
 */
class LocalSeriesRepository(
    private val database: AppDatabase,
) : LocalSeriesDataSource, RecordStore {
    private val seriesDao = database.seriesDao()
    private val pageDao = database.pageDao()
    private val deleteSubject = b_2.e0<String>()
    private val insertSubject = b_2.e0<SeriesEntity>()

    /**
     * The channel "ard" reads every series key; any other channel reads only its own.
     */
    override fun getChannelSeries(channel: String): x_2<PageDataEntity> {
        return x_2.C(
            /* pageEntity = */ pageDao.buildRoute(
                pageId = "shows",
                clientName = channel
            ).s(PageEntity.empty()),
            /* rawData = */ if (channel == "ard") {
                seriesDao.allKeys().s(emptyList())
            } else {
                seriesDao.loadKey(channel).s(emptyList())
            },
            /* zipper = */ { page: PageEntity, series: List<SeriesEntity> ->
                PageDataEntity(pageEntity = page, rawData = series)
            }
        ).x(a_2.d())
    }

    override fun saveCompilationPage(channel: String, pageData: PageDataEntity): x_2<Boolean> {
        return TransactionHelper.runInTransaction(database) {
            pageDao.insertPage(pageData.pageEntity)
            // rawData must be a List; anything else throws ClassCastException. The element type is
            // not checked by this cast.
            seriesDao.insertAll(pageData.rawData as List<SeriesEntity>)

            Unit
        }
    }

    override fun insertSeries(id: String): x_2<Boolean> {
        // The timestamp is taken at call time, before the transaction block runs.
        val nowTimestamp = System.currentTimeMillis()

        return TransactionHelper.runInTransaction(database) {
            val entity = FavoriteSeriesEntity(
                seriesId = id,
                timestamp = nowTimestamp,
            )

            seriesDao.addListener(entity)
            listener?.onLoaded(entity)

            Unit
        }.h {
            // Only on a true result is the stored series read back and sent to insertSubject; if
            // the row is missing, nothing is sent.
            if (it) {
                seriesDao.get(id)?.let { insertSubject.d(it) }
            }
        }
    }

    override fun replaceSeries(channel: String, data: List<SeriesEntity>): x_2<Boolean> {
        return TransactionHelper.runInTransaction(database) {
            seriesDao.insertAll(data)

            Unit
        }
    }

    /**
     * Writes directly, with no transaction and no listener or subject notification.
     */
    fun saveEntity(entity: FavoriteSeriesEntity) {
        seriesDao.addListener(entity)
    }

    override fun saveSeries(series: SeriesEntity): x_2<Boolean> {
        return TransactionHelper.runInTransaction(database) {
            seriesDao.insert(series)

            Unit
        }
    }

    override fun hasSeries(id: String): h<Boolean> {
        return seriesDao.lookupKey(id)
            .f { it.isNotEmpty() }
            .n(false)
            .s(a_2.d())
    }

    override fun removeEntry(id: String): x_2<Boolean> {
        return TransactionHelper.runInTransaction(database) {
            seriesDao.removeKey(id)
            listener?.onFailed(id)

            Unit
        }.h {
            // Subscribers get the id only when the result is true.
            if (it) deleteSubject.d(id)
        }
    }

    /**
     * Keys are paged by offset and limit, then each series is read one at a time. Keys whose
     * series is missing are skipped, so the list can be shorter than limit.
     */
    override fun getSeriesRange(offset: Int, limit: Int): x_2<List<SeriesEntity>> {
        return seriesDao.keyRange(offset, limit).x(a_2.d())
            .n { channelEntries ->
                val series = mutableListOf<SeriesEntity>()

                for (entry in channelEntries) {
                    seriesDao.get(entry.seriesId)?.let { series.add(it) }
                }

                series
            }
    }

    override fun observeSeries(id: String): x_2<SeriesEntity> {
        return seriesDao.observeKey(id)
            .x(a_2.d())
    }

    /**
     * Only a FavoriteSeriesEntity is accepted; any other type throws ClassCastException.
     */
    override fun store(entity: Any) {
        saveEntity(entity as FavoriteSeriesEntity)
    }

    /**
     * Unlike removeEntry, this neither notifies the listener nor emits on deleteSubject.
     */
    override fun delete(id: String) {
        seriesDao.removeKey(id)
    }

    override fun clear() {
        seriesDao.clearAll()
    }

    /**
     * Replaces the listener shared by all instances; passing null removes it.
     */
    override fun setListener(listener: RecordStore.Listener?) {
        Companion.listener = listener
    }

    companion object {
        private var listener: RecordStore.Listener? = null
    }
}
