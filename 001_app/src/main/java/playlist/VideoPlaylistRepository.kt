/*
 * Stores playlist videos in the app database and exposes them as RxJava streams and Kotlin Flows.
 * The Rx reads run on the IO scheduler. addVideo and removeVideo run inside a database
 * transaction, notify one RecordStore listener, and on a true result emit a change event from a
 * coroutine scope on the given dispatcher. store and insertEntity upsert directly, while delete
 * and clearPlaylist neither notify the listener nor emit a change.
 */
package playlist

import app.common.TransactionHelper
import app.history.PlaylistDao
import app.history.VideoPlaylistEntity
import app.store.RecordStore
import de.dradefen.dalletec.data.database.AppDatabase
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class VideoPlaylistRepository(
    private val database: AppDatabase,
    private val ioDispatcher: CoroutineDispatcher
) : LocalSource, RecordStore {

    companion object {
        /**
         * Kept in the companion, so setListener on any instance replaces the listener for all
         * instances.
         */
        private var listener: RecordStore.Listener? = null
    }

    /**
     * SupervisorJob keeps one failed emit coroutine from cancelling the scope and later emits.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    private val dao: PlaylistDao = database.playlistDao()
    /**
     * No replay or buffer is configured, so an event emitted while nobody collects is lost.
     */
    private val changes = MutableSharedFlow<PlaylistChange>()
    private val changesState: SharedFlow<PlaylistChange> = changes.asSharedFlow()


    /**
     * An empty result maps to false, and a query error also yields false instead of failing the
     * stream.
     */
    override fun observeExists(id: String): Flowable<Boolean> = dao
        .observeById(id)
        .map{ !it.isEmpty() }
        .onErrorReturnItem(false)
        .subscribeOn(Schedulers.io())


    override fun checkVideoExists(videoId: String): Single<Boolean> = Single.fromCallable {
        val entity = dao.getById(videoId)
        entity != null
    }.subscribeOn(Schedulers.io())
    override fun store(value: Any) {
        // Any value that is not a VideoPlaylistEntity throws ClassCastException here.
        this.insertEntity(value as VideoPlaylistEntity)
    }

    override fun getPage(offset: Int, limit: Int): Single<List<VideoPlaylistEntity>> =
        dao.getPage(offset, limit).subscribeOn(Schedulers.io())

    override fun delete(id: String) {
        // Runs on the caller's thread outside a transaction and sends no listener call or change
        // event.
        dao.deleteById(id)
    }

    override fun addVideo(videoPlaylistEntity: VideoPlaylistEntity): Single<Boolean> {
        return TransactionHelper.singleInTransaction(database) {
            // insert ignores a stored video and returns -1 then; the second insert is ignored too,
            // so an existing video is never added twice. The listener is notified either way.
            val rowId = dao.insert(videoPlaylistEntity)
            if (rowId == -1L) {
                dao.insert(videoPlaylistEntity)
            }
            // The listener runs inside the transaction block, before doOnSuccess sees the result.
            listener?.onStored(videoPlaylistEntity)
        }.doOnSuccess{
            // The added event is emitted only when the transaction result is true.
            if(it){
                scope.launch {
                    changes.emit(VideoAddedEvent(videoPlaylistEntity.videoId))
                }
            }
        }
    }

    override fun removeVideo(videoId: String): Single<Boolean> {
        return TransactionHelper.singleInTransaction(database) {
            dao.deleteById(videoId)
            // The listener is told about the removal even when no row matched the id.
            listener?.onRemoved(videoId)
        }.doOnSuccess {
            if (it) {
                scope.launch {
                    changes.emit(VideoRemovedEvent(videoId))
                }
            }
        }
    }

    override fun setListener(listener: RecordStore.Listener?) {
        VideoPlaylistRepository.listener = listener
    }

    override fun clearPlaylist(): Single<Boolean> {
        return TransactionHelper.singleInTransaction(database){
            // Clearing emits no change event and does not notify the listener.
            dao.deleteAll()
        }
    }

    override fun observeVideo(id: String): Flow<Boolean> {
        return dao.flowById(id).map{
            // A null row from the flow maps to false, so deletions show up as false.
            it!=null
        }
    }

    fun insertEntity(entity: VideoPlaylistEntity) {
        // Upsert overwrites an existing row, unlike the insert in addVideo, which leaves a stored
        // video unchanged.
        dao.upsert(entity)
    }
}
