/*
 * Room access to the livestreams table: a position-ordered Single query, a blocking unordered list
 * and a delete-all, on top of the inherited BaseDao operations.
 */
package de.dradefen.dalletec.data.database.live

import androidx.room.Dao
import androidx.room.Query

import de.dradefen.dalletec.data.database.BaseDao

import io.reactivex.Single

@Dao
interface LiveStreamDao : BaseDao<LiveStreamEntity> {

    /**
     * Sorted by position so subscribers get the stored display order.
     */
    @Query("SELECT * FROM livestreams ORDER BY position")
    fun loadLiveStreams(): Single<List<LiveStreamEntity>>

    @Query("SELECT * FROM livestreams")
    fun getLiveStreams(): List<LiveStreamEntity>

    @Query("DELETE FROM livestreams")
    fun deleteAll()
}
