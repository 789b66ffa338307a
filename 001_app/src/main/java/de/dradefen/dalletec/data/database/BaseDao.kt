/*
 * Generic Room DAO contract that gives each entity DAO insert, bulk insert, update and delete.
 * Inserts and updates replace conflicting rows instead of failing.
 */
package de.dradefen.dalletec.data.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

@Dao
interface BaseDao<in T : Any> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<T>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(item: T)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAll(list: List<T>)

    @Delete
    fun delete(item: T)
}
