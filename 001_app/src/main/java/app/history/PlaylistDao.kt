/*
 * Room data access for VideoPlaylistEntity rows: inserts, updates and deletes, lookups and paging
 * by offset and limit, and observation of one id.
 */
package app.history

import androidx.room.Dao
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow

@Dao
interface PlaylistDao {
    fun insert(videoPlaylistEntity: VideoPlaylistEntity): Long

    fun update(videoPlaylistEntity: VideoPlaylistEntity)

    fun upsert(videoPlaylistEntity: VideoPlaylistEntity)

    fun deleteById(id: String)

    fun deleteAll()

    /**
     * The result is a list, so an absent id can show as an empty list.
     */
    fun observeById(id: String): Flowable<List<VideoPlaylistEntity>>

    fun getById(id: String): VideoPlaylistEntity?

    fun getPage(offset: Int, limit: Int): Single<List<VideoPlaylistEntity>>

    fun flowById(id: String): Flow<VideoPlaylistEntity?>
}
