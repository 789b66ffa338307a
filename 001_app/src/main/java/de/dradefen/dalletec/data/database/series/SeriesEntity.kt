/*
 * Room row for one series, keyed by id and indexed on name for name lookups and sorts, with
 * related videos held only in memory.
 */
package de.dradefen.dalletec.data.database.series

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import de.dradefen.dalletec.data.database.RoomEntity
import de.dradefen.dalletec.data.database.teaser.TeaserEntity

@Entity(tableName = "series",
        indices = [(Index("name"))])
data class SeriesEntity(
        @PrimaryKey
        val id: String,
        val channel: String,
        val name: String,
        val image: String,
        val letter: String,
        val synopsis: String
) : RoomEntity {

    @Ignore
    var relatedVideos: List<TeaserEntity> = ArrayList()

    override fun getDatabaseId(): String {
        return id
    }

    // Data-class equality compares only constructor fields, so rows differing just in
    // relatedVideos count as equal.
    override fun equalsDatabaseContent(other: RoomEntity): Boolean {
        return this == other
    }
}
