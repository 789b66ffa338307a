package app.live3

import Ia.a_2
import app.common.ItemDiffer
import app.common.TransactionHelper
import app.database.livestream.LivestreamDao
import de.dradefen.dalletec.data.database.AppDatabase
import na.x_2

class LiveStreamRepositoryImpl(
    private val database: AppDatabase
) : ItemSource<Livestream> {

    private val dao: LivestreamDao = database.livestreamDao()

    override fun getItems(): x_2<List<Livestream>> {
        return dao.loadAll()
            .x(a_2.d())
    }

    override fun getItemsByIds(livestreams: List<Livestream>): x_2<Unit> {
        // Reading the stored rows and applying the diff run in one transaction, so no other write
        // can land between the read and the diff.
        return TransactionHelper.singleInTransaction(database) {
            saveLiveStreams(livestreams)
        }
    }

    private fun saveLiveStreams(streams: List<Livestream>) {
        val currentItems = dao.getAll()
        // The stored list is compared with the new one, so the dao only gets the changes rather
        // than a full rewrite.
        ItemDiffer.applyDiff(currentItems, streams, dao)
    }
}
