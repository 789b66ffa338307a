package playlist

import app.common.TransactionHelper
import app.history.PlaylistDao
import app.history.VideoPlaylistEntity
import app.store.RecordStore
import de.dradefen.dalletec.data.database.AppDatabase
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
) : LocalSource, RecordStore<VideoPlaylistEntity> {

    companion object {
        /**
         * Shared by all instances, so setListener on any repository replaces the listener for
         * every one.
         */
        private var listener: RecordStore.Listener<VideoPlaylistEntity>? = null
    }

    /**
     * SupervisorJob keeps one failed emit from cancelling the other launched emits.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    private val dao: PlaylistDao = database.playlistDao()
    /**
     * With no replay and no buffer, an event emitted while nobody collects is lost.
     */
    private val changes = MutableSharedFlow<PlaylistChange>()
    private val changesState: SharedFlow<PlaylistChange> = changes.asSharedFlow()


    override fun observeExists(id: String): na.h<Boolean> = dao
        .observeListById(id)
        .f{ !it.isEmpty() }
        .n(false)
        .s(Ia.a_2.d())


    override fun checkVideoExists(videoId: String): na.x_2<Boolean> = na.x_2.l {
        val c = dao.findById(videoId)
        c != null
    }.x(Ia.a_2.d())
    override fun store(value: VideoPlaylistEntity) {
        this.insertEntity(value)
    }

    override fun getPage(offset: Int, limit: Int): na.x_2<List<VideoPlaylistEntity>> =
        dao.page(offset, limit).x(Ia.a_2.d())

    /**
     * Unlike removeVideo, this sends no change event and does not notify the listener.
     */
    override fun delete(id: String) {
        dao.deleteById(id)
    }

    override fun addVideo(videoPlaylistEntity: VideoPlaylistEntity): na.x_2<Boolean> {
        return TransactionHelper.runInTransaction(database) {
            // A result of -1 means no row exists. Inserting only then means an existing video is
            // never added twice. The listener is notified either way.
            val rowId = dao.rowIdOf(videoPlaylistEntity)
            if (rowId == -1L) {
                dao.insert(videoPlaylistEntity)
            }
            listener?.onLoaded(videoPlaylistEntity)
        }.h{
            if(it){
                // Emitting in the repository scope keeps the possibly suspending emit off the
                // caller.
                scope.launch {
                    changes.emit(VideoAddedEvent(videoPlaylistEntity.videoId))
                }
            }
        }
    }

    override fun removeVideo(videoId: String): na.x_2<Boolean> {
        return TransactionHelper.runInTransaction(database) {
            dao.deleteById(videoId)
            listener?.onFailed(videoId)
        }.h {
            if (it) {
                scope.launch {
                    changes.emit(VideoRemovedEvent(videoId))
                }
            }
        }
    }

    override fun setListener(listener: RecordStore.Listener<VideoPlaylistEntity>) {
        VideoPlaylistRepository.listener = listener
    }

    override fun clearPlaylist(): na.x_2<Boolean> {
        // Sends no change event and does not notify the listener.
        return TransactionHelper.runInTransaction(database){
            dao.deleteAll()
        }
    }

    override fun observeVideo(id: String): Flow<Boolean> {
        return dao.observe(id).map{
            it!=null
        }
    }

    fun insertEntity(entity: VideoPlaylistEntity) {
        // Upsert replaces an existing row, whereas addVideo leaves an existing row untouched.
        dao.upsert(entity)
    }
}
