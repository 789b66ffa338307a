/*
 * Reads and writes stored livestreams through the database's livestream DAO. Reads come from
 * observeAll and are subscribed on the io scheduler. Writes run through TransactionHelper. The
 * rows currently stored are compared with the new list, and ItemDiffer applies the difference to
 * the DAO.
 */
package app.live3

import app.common.ItemDiffer
import app.common.TransactionHelper
import app.database.livestream.LivestreamDao
import app.database.livestream.LivestreamEntity
import de.dradefen.dalletec.data.database.AppDatabase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class LiveStreamRepositoryImpl(
    private val database: AppDatabase
) : ItemSource<LivestreamEntity> {

    private val dao: LivestreamDao = database.livestreamDao()

    override fun getItems(): Single<List<LivestreamEntity>> {
        return dao.observeAll()
            .subscribeOn(Schedulers.io())
    }

    override fun saveItems(livestreams: List<LivestreamEntity>): Single<Boolean> {
        return TransactionHelper.singleInTransaction(database) {
            saveLiveStreams(livestreams)
        }
    }

    private fun saveLiveStreams(streams: List<LivestreamEntity>) {
        // The current rows are read inside the block passed to singleInTransaction, so the diff is
        // taken against the rows as they stand when the save runs.
        val currentItems = dao.getAll()
        ItemDiffer.applyDiff(currentItems, streams, dao)
    }
}
