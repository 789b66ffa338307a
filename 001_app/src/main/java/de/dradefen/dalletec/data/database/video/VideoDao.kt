/*
 * Room DAO for two tables keyed by videoId: videoHistory, holding a last playback position per
 * video, and videoPlaylist, holding when a video was added. Queries wrapped in RxJava Single or
 * Flowable run when subscribed, while the nullable getters, inserts, updates and deletes block the
 * calling thread.
 */
package de.dradefen.dalletec.data.database.video

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface VideoDao {

    /**
     * Newest updates come first; offset is the first parameter here, unlike loadVideosPlayed.
     */
    @Query("SELECT * FROM videoHistory ORDER BY updateTime DESC LIMIT :limit OFFSET :offset")
    fun loadVideoHistory(offset: Int, limit: Int): Single<List<VideoHistoryEntity>>

    /**
     * Limit is the first parameter here, and with no ORDER BY the row order is left to SQLite.
     */
    @Query("SELECT * FROM videoHistory LIMIT :limit OFFSET :offset")
    fun loadVideosPlayed(limit: Int, offset: Int): Single<List<VideoHistoryEntity>>

    @Query("SELECT * FROM videoHistory WHERE videoId = :id")
    fun loadVideoHistory(id: String): Single<VideoHistoryEntity>

    @Query("SELECT * FROM videoHistory WHERE videoId = :id")
    fun observeVideoHistory(id: String): Flowable<VideoHistoryEntity>

    @Query("SELECT * FROM videoHistory WHERE videoId = :id")
    fun getVideoHistory(id: String): VideoHistoryEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVideoHistory(videoHistoryEntity: VideoHistoryEntity)

    /**
     * Matches the row by videoId, so nothing is written if no such row exists yet.
     */
    @Update
    fun updateVideoHistory(videoHistoryEntity: VideoHistoryEntity)

    @Query("DELETE FROM videoHistory WHERE videoId = :id")
    fun deleteVideoHistory(id: String)

    @Query("DELETE FROM videoHistory")
    fun deleteVideoHistory()

    @Query("SELECT * FROM videoPlaylist ORDER BY insertionTime DESC LIMIT :limit OFFSET :offset")
    fun loadVideoPlaylist(offset: Int, limit: Int): Single<List<VideoPlaylistEntity>>

    /**
     * Returns null when the video is not listed, which lets a caller test for a duplicate before
     * insertVideoPlaylist aborts on one.
     */
    @Query("SELECT * FROM videoPlaylist WHERE videoId = :id")
    fun getVideoPlaylist(id: String): VideoPlaylistEntity?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertVideoPlaylist(videoPlaylistEntity: VideoPlaylistEntity)

    @Query("DELETE FROM videoPlaylist WHERE videoId = :id")
    fun deleteVideoPlaylist(id: String)
}
