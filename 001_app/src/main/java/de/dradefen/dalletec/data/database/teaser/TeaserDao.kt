/*
 * Room data access for the teaser table, whose rows are keyed by teaser id plus widget id. It
 * reads all rows, the rows of one widget in display order, rows by id alone or by both keys, and
 * rows whose availability ended before a given time. It also deletes one row by both keys.
 * loadTeaser wraps its result in an RxJava Single.
 */
package de.dradefen.dalletec.data.database.teaser

import androidx.room.Dao
import androidx.room.Query

import de.dradefen.dalletec.data.database.BaseDao

import io.reactivex.Single

@Dao
interface TeaserDao: BaseDao<TeaserEntity> {

    @Query("SELECT * FROM teaser")
    fun getAll(): List<TeaserEntity>

    @Query("DELETE FROM teaser WHERE widgetId = :widgetId AND id = :id")
    fun delete(id: String, widgetId: String)

    @Query("SELECT * FROM teaser WHERE widgetId = :widgetId ORDER BY widgetPosition")
    fun getTeasersForWidget(widgetId: String): List<TeaserEntity>

    /**
     * Only id is matched here, but the same id can be stored once per widget, so more than one row
     * may fit this query.
     */
    @Query("SELECT * FROM teaser WHERE id = :id")
    fun getTeaser(id: String): TeaserEntity?

    @Query("SELECT * FROM teaser WHERE id = :id AND widgetId = :widgetId")
    fun getTeaser(id: String, widgetId: String): TeaserEntity?

    @Query("SELECT * FROM teaser WHERE id = :id")
    fun loadTeaser(id: String): Single<List<TeaserEntity>>

    /**
     * The comparison is strict, and a row whose availableTo is 0 matches for any positive time.
     */
    @Query("SELECT * FROM teaser WHERE availableTo < :time")
    fun getExpiredTeasers(time: Long): List<TeaserEntity>
}
