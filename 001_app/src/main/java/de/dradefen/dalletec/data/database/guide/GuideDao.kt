/*
 * Reads and deletes rows in two Room tables: guides, where each row is a channel slot for one
 * date, and guideEntry, where each row is one broadcast. Reads come as a Flowable that Room
 * re-emits on table changes, as a one-shot Single, or as a blocking list. The guides and
 * guideEntry tables are deleted separately, so clearing a date takes calls for both.
 */
package de.dradefen.dalletec.data.database.guide

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.dradefen.dalletec.data.database.BaseDao
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface GuideDao : BaseDao<GuideEntryEntity> {
    /**
     * REPLACE overwrites any stored guide with the same channelId, date and position.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGuide(guideEntity: GuideEntity)

    /**
     * Rows come ordered by position, so the channel order is kept.
     */
    @Query("SELECT * FROM guides WHERE date =:date ORDER BY position ASC")
    fun observeGuides(date: Long): Flowable<List<GuideEntity>>

    @Query("SELECT * FROM guides WHERE date =:date ORDER BY position ASC")
    fun loadAllGuides(date: Long): Single<List<GuideEntity>>

    @Query("SELECT * FROM guideEntry WHERE channel =:channel AND date =:date ORDER BY broadcastTime ASC")
    fun loadGuideEntries(channel: String, date: Long): Single<List<GuideEntryEntity>>

    /**
     * Blocking form of loadGuideEntries, so it must not run on Room's main thread.
     */
    @Query("SELECT * FROM guideEntry WHERE channel =:channel AND date =:date ORDER BY broadcastTime ASC")
    fun getGuideEntries(channel: String, date: Long): List<GuideEntryEntity>

    @Query("DELETE FROM guides WHERE date <:date")
    fun deleteGuidesBefore(date: Long)

    @Query("DELETE FROM guides WHERE date =:date")
    fun deleteGuides(date: Long)

    @Query("DELETE FROM guideEntry WHERE date <:date")
    fun deleteGuideEntriesBefore(date: Long)

    @Query("DELETE FROM guideEntry WHERE date =:date")
    fun deleteGuideEntries(date: Long)
}
