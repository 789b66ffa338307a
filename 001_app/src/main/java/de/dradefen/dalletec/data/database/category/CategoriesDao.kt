/*
 * Room DAO for the categories table that adds position-ordered reads, as an Rx Single or a
 * blocking list, and a full table wipe to BaseDao.
 */
package de.dradefen.dalletec.data.database.category

import androidx.room.Dao
import androidx.room.Query
import de.dradefen.dalletec.data.database.BaseDao
import io.reactivex.Single

@Dao
interface CategoriesDao : BaseDao<CategoryEntity> {
    @Query("SELECT * FROM categories ORDER BY position")
    fun loadAll(): Single<List<CategoryEntity>>

    @Query("SELECT * FROM categories ORDER BY position")
    fun getAll(): List<CategoryEntity>

    @Query("DELETE FROM categories")
    fun deleteAll()
}
