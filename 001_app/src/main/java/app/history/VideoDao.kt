/*
 * Room data access for VideoEntity rows: insert, delete and lookup by id, plus counts.
 */
package app.history

import androidx.room.Dao
import io.reactivex.rxjava3.core.Single

@Dao
interface VideoDao {
    fun insert(videoEntity: VideoEntity)

    fun count(): Int

    fun getNextUncached(): VideoEntity?

    fun findById(videoId: String): Single<VideoEntity>

    fun deleteById(videoId: String)

    fun countUncached(): Int
}
