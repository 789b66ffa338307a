/*
 * Stored downloads: lookup and deletion by video id, counting, an expiry query by timestamp, and
 * paged reads returning VideoEntity rows.
 */
package app.download.data

import androidx.room.Dao
import app.history.VideoEntity
import io.reactivex.rxjava3.core.Single

@Dao
interface DownloadDao {
    fun deleteById(videoId: String)

    fun count(): Int

    fun deleteAll()

    fun observeExpired(timestamp: Long): Single<List<DownloadEntity>>

    fun findById(videoId: String): DownloadEntity?

    fun insert(downloadEntity: DownloadEntity)

    fun findPage(offset: Int, limit: Int): Single<List<VideoEntity>>

    fun deleteVideos()
}
