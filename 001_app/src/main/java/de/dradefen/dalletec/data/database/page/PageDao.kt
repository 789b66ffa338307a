/*
 * Room queries over page rows: all rows, one row by its full key, or all rows for one name.
 */
package de.dradefen.dalletec.data.database.page

import androidx.room.Dao
import androidx.room.Query

import de.dradefen.dalletec.data.database.BaseDao

import io.reactivex.Single

@Dao
interface PageDao : BaseDao<PageEntity> {

    @Query("SELECT * FROM page")
    fun getAll(): List<PageEntity>

    /**
     * Name and channel form the primary key, so at most one row matches, and Single signals an
     * error when none does.
     */
    @Query("SELECT * FROM page WHERE name =:name AND channel =:channel")
    fun loadPage(name: String, channel: String): Single<PageEntity>

    /**
     * Returns that page's rows for every channel.
     */
    @Query("SELECT * FROM page WHERE name =:name")
    fun getAll(name: String): List<PageEntity>
}
