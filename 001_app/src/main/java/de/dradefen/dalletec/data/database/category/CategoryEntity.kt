/*
 * Room row for one category, keyed by id, with a name that must be unique.
 */
package de.dradefen.dalletec.data.database.category

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import de.dradefen.dalletec.data.database.RoomEntity

@Entity(tableName = "categories", indices = [Index(value = ["name"], unique = true)])
data class CategoryEntity(
    @PrimaryKey val id: String,
    val name: String,
    val image: String,
    val position: Int
) : RoomEntity {
    override fun getDatabaseId(): String = id

    /**
     * Data-class equality compares all four fields, so a change in position alone makes CacheDiff
     * issue an update.
     */
    override fun equalsDatabaseContent(other: RoomEntity): Boolean {
        return this == other
    }
}
