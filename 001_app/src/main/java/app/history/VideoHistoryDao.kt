/*
 * Room data access for VideoHistoryEntity rows: writes and deletes, lookups by id as Single,
 * Flowable, Flow or a plain value, and the incomplete entries as a whole or page by page.
 */
package app.history

import androidx.room.Dao
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow

@Dao
interface VideoHistoryDao {
    fun insert(videoHistoryEntity: VideoHistoryEntity): Long

    fun delete(videoHistoryEntity: VideoHistoryEntity)

    fun upsert(videoHistoryEntity: VideoHistoryEntity)

    fun findById(id: String): Single<VideoHistoryEntity>

    fun observeById(id: String): Flowable<List<VideoHistoryEntity>>

    /**
     * The element type is nullable, so the Flow can emit the absence of a row.
     */
    fun observeFlowById(id: String): Flow<VideoHistoryEntity?>

    fun findAllIncomplete(): List<VideoHistoryEntity>

    fun getById(id: String): VideoHistoryEntity?

    fun fetchIncompletePage(offset: Int, limit: Int): Single<List<VideoHistoryEntity>>

    fun deleteById(id: String)

    fun clearAll()
}
