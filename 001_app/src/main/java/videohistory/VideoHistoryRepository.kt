/*
 * Stores and reads per-video watch progress through the database's video history DAO. Writes run
 * inside TransactionHelper.singleInTransaction, while reads are exposed as RxJava streams
 * subscribed on the io scheduler or as a Kotlin Flow of positions. A listener kept in the
 * companion object, and so shared by every instance, is told about stored and removed entries.
 * Successful deletes also emit a RemovedEvent on a shared flow from a coroutine scope on the io
 * dispatcher. As a RecordStore, it maps generic store and delete calls straight onto DAO upsert
 * and delete.
 */
package videohistory

import app.common.TransactionHelper
import app.data3.Optional
import app.store.RecordStore
import de.dradefen.dalletec.data.database.AppDatabase
import app.history.VideoHistoryEntity
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class VideoHistoryRepository(
    private val database: AppDatabase,
    private val ioDispatcher: CoroutineDispatcher
) : PlayHistoryLocalSource, RecordStore {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    private val dao = database.videoHistoryDao()

    /**
     * It has no replay or extra buffer, so an event emitted while nobody collects is dropped.
     */
    private val events = MutableSharedFlow<RemovedEvent>()
    private val sharedEvents = events.asSharedFlow()

    /**
     * The RemovedEvent is sent only after the transaction succeeds and reports a removal. It is
     * launched in the scope because emit suspends and doOnSuccess cannot.
     */
    override fun deleteVideoHistory(videoId: String) =
        TransactionHelper.singleInTransaction(database) {
            dao.deleteById(videoId)
            listener?.onRemoved(videoId)
        }.doOnSuccess { wasRemoved ->
            if (wasRemoved) scope.launch { events.emit(RemovedEvent(videoId)) }
        }

    // Inserts the entry, or updates it when it is already stored.
    private fun VideoHistoryEntity.insertOrUpdate() {
        // insert (INSERT OR IGNORE) returns -1 when a row with the same key already exists. Only
        // then is the upsert run to write over it.
        if (dao.insert(this) == -1L) dao.upsert(this)
        // The listener is notified on both the insert path and the upsert path.
        listener?.onStored(this)
    }

    /**
     * On error, a default entry with update time and position 0 is returned, so callers start from
     * the beginning.
     */
    override fun getVideoHistoryEntity(videoId: String) = dao.findById(videoId)
        .subscribeOn(Schedulers.io())
        .onErrorReturn { e -> videoHistoryEntity(videoId) }

    override fun getVideoHistoryPage(page: Int, perPage: Int) =
        dao.fetchIncompletePage(page, perPage).subscribeOn(Schedulers.io())

    override fun observeVideoHistory(videoId: String): Flow<Duration?> =
        TimestampMappingFlow(dao.observeFlowById(videoId))

    /**
     * A found entry is wrapped in an Optional, and any error becomes an empty Optional instead of
     * failing the stream.
     */
    override fun getVideoHistoryOrEmpty(videoId: String) =
        dao.findById(videoId)
            .map(EntityToModelMapper)
            .subscribeOn(Schedulers.io())
            .onErrorReturn { e -> empty() }

    override fun clearAll() = TransactionHelper.singleInTransaction(database) { dao.clearAll() }

    // A stored entry is marked completed, which takes it off the incomplete (continue watching) list.
    override fun markWatched(videoId: String) =
        TransactionHelper.singleInTransaction(database) { dao.getById(videoId)?.let { dao.upsert(it.copy(completed = true)) } }

    override fun saveVideoHistory(videoHistoryEntity: VideoHistoryEntity) =
        TransactionHelper.singleInTransaction(database) { videoHistoryEntity.insertOrUpdate() }

    /**
     * Upserts directly, with no transaction and no listener notification, unlike saveVideoHistory.
     */
    fun insert(videoHistory: VideoHistoryEntity) {
        dao.upsert(videoHistory)
    }

    /**
     * Throws ClassCastException if the item is not a VideoHistoryEntity.
     */
    override fun store(item: Any) = insert(item as VideoHistoryEntity)

    override fun delete(id: String) {
        dao.deleteById(id)
    }

    private object EntityToModelMapper : Function<VideoHistoryEntity, Optional<VideoHistoryEntity>> {
        override fun apply(entity: VideoHistoryEntity) = Optional(entity)
    }

    private object FirstTimestampMapper : Function<List<VideoHistoryEntity>, Optional<Long>> {
        /**
         * Only the first entity counts, and an empty list yields an Optional holding null.
         */
        override fun apply(entities: List<VideoHistoryEntity>) =
            Optional(entities.firstOrNull()?.lastPosition)
    }

    private fun videoHistoryEntity(videoId: String) = VideoHistoryEntity(
        videoId = videoId,
        updateTime = 0,
        lastPosition = 0
    )

    private fun empty(): Optional<VideoHistoryEntity> {
        return Optional.empty()
    }

    /**
     * After an error, the stream emits an empty Optional and then completes.
     */
    override fun getTimestampById(videoId: String) = dao
        .observeById(videoId)
        .map(FirstTimestampMapper)
        .onErrorReturnItem(Optional.empty())
        .subscribeOn(Schedulers.io())


    /**
     * Maps each entity to its lastPosition read as milliseconds; for example, 90000 becomes 1m
     * 30s, and a missing entity becomes null.
     */
    private class TimestampMappingFlow(private val flow: Flow<VideoHistoryEntity?>) :
        Flow<Duration?> {
        override suspend fun collect(collector: FlowCollector<Duration?>) {
            flow.collect(TimestampMappingCollector(collector))
        }

        private class TimestampMappingCollector(
            private val collector: FlowCollector<Duration?>
        ) :
            FlowCollector<VideoHistoryEntity?> {
            override suspend fun emit(value: VideoHistoryEntity?) {
                collector.emit(value?.lastPosition?.toDuration(DurationUnit.MILLISECONDS))
            }
        }
    }

    override fun setListener(listener: RecordStore.Listener?) {
        // Because the listener lives in the companion object, setting it on one instance replaces
        // it for all instances.
        VideoHistoryRepository.listener = listener
    }

    companion object {
        private var listener: RecordStore.Listener? = null
    }
}
